// Stand-in for the host platform: the version of a legal document (major.minor).
package com.intellij.ide.gdpr

class Version(val major: Int, val minor: Int) {
  /** No version is known (none was accepted). */
  val isUnknown: Boolean get() = major < 0

  override fun toString(): String = "$major.$minor"

  companion object {
    @JvmField val UNKNOWN: Version = Version(-1, -1)
  }
}
