package com.intellij.platform.split.connection.o.T

/** A timeout or retry setting of a split connection. */
interface C
