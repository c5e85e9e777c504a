/*
 * Serializable record of connection details where only name is required and other fields default
 * to null.
 */
package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

@Serializable
data class ConnectionInfo(
  val name: String,
  val host: String? = null,
  val path: String? = null,
  val user: String? = null,
  val token: String? = null,
  val secret: String? = null,
)
