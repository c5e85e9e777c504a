// Stand-in for the host platform: the version of a legal document (major.minor).
package com.intellij.ide.gdpr

class Version(val major: Int, val minor: Int) {
  override fun toString(): String = "$major.$minor"
}
