package com.intellij.platform.split.connection.o.o

/** The host refused the connection for good: the client stops trying. */
class T(message: String) : Exception(message)
