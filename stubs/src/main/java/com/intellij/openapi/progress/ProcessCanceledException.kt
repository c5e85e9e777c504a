// Stand-in for the host platform: thrown when a running task is cancelled.
package com.intellij.openapi.progress

class ProcessCanceledException(cause: Throwable? = null) : RuntimeException(cause)
