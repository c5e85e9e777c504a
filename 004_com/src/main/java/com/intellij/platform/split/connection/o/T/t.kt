package com.intellij.platform.split.connection.o.T

/** The timeout settings of a split connection. */
interface t
