package com.intellij.platform.split.connection.creators

import com.intellij.openapi.diagnostic.Logger

/**
 * Single shared Logger instance.
 */
internal val logger: Logger = Logger.getInstance(SplitConnection::class.java)
