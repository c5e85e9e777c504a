/*
 * Holds a serializable description of a product build: code, version, artifacts, URLs, modules,
 * tags and optional VM options and signature.
 */
package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.Serializable

/**
 * Defaulted properties may be absent when decoding; the rest, even nullable clientBuildUrl and
 * compatibleJreUrl, must appear. The ERROR-level deprecations stop Kotlin code from referencing
 * the two compatible URLs, but those URLs stay in the serialized form.
 */
@Serializable
data class DistributionInfo(
  val productCode: String,
  val productVersion: String,
  val clientDistribution: Artifact? = null,
  val jreDistribution: Artifact? = null,

  val buildUrl: String,
  @Deprecated("Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
  val compatibleClientUrl: String,
  val clientBuildUrl: String?,
  @Deprecated("Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
  val compatibleJreUrl: String?,
  val dependencies: Dependency? = null,
  val modules: List<Artifact>,
  val jreBundle: Artifact? = null,
  val buildConfig: BuildConfig? = null,
  val tags: Set<Tag>,
  val vmOptions: String? = null,
  val signature: String? = null,
  val runtimeArtifact: Artifact? = null,
)
