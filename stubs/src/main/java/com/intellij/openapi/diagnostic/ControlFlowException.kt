// Stand-in for the host platform: the mark of exceptions that steer control flow and are not errors.
package com.intellij.openapi.diagnostic

interface ControlFlowException
