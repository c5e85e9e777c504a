package com.intellij.platform.split.connection.o.o

/** The connection to the host dropped: the client tries again. */
class o(message: String) : Exception(message)
