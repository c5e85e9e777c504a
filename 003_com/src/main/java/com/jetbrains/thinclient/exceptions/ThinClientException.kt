package com.jetbrains.thinclient.exceptions

import com.jetbrains.thinclient.connection.ConnectionCode

/**
 * A failure of the client that ends its connection with [code].
 */
abstract class ThinClientException(val code: ConnectionCode) : Exception() {
  abstract fun description(): String

  fun errorDetails(): String = description()
}
