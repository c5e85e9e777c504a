package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

/**
 * Represents configuration for a connection.
 *
 * @param name Connection name.
 * @param id Connection ID.
 * @param kind Connection kind.
 * @param host Host name.
 * @param label Display name.
 * @param source Source artifact.
 * @param target Target artifact.
 * @param encrypted Whether encryption is used for the connection.
 * @param capabilities Connection capabilities.
 * @param fallback Fallback artifact.
 * @param options Build options.
 * @param tags Metadata tags.
 * @param active Whether the connection is active.
 * @param path Connection path.
 * @param properties Additional connection properties.
 * @param description Description.
 * @param verbose Verbose mode.
 */
@Serializable
data class ConnectionConfig(
  val name: String,
  val id: String,
  val kind: ConnectionKind,
  val host: String? = null,
  val label: String? = null,
  val source: Artifact,
  val target: Artifact,
  val encrypted: Boolean = false,
  val capabilities: List<Artifact>? = null,
  val fallback: Artifact? = null,
  val options: BuildConfig? = null,
  val tags: Set<Tag>? = null,
  val active: Boolean? = null,
  val path: String? = null,
  val properties: Map<String, String>? = null,
  val description: String? = null,
  val verbose: Boolean? = null,
) {
  companion object
}
