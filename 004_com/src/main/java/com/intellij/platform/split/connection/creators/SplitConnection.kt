package com.intellij.platform.split.connection.creators

/** The split connection; its log is named after it. */
class SplitConnection
