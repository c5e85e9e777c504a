// Stand-in for the host platform: what the running IDE build tells of itself; the stand-in is a release build.
package com.intellij.openapi.application.impl

class ApplicationInfoImpl private constructor() : com.intellij.openapi.application.ex.ApplicationInfoEx() {
  override fun isEAP(): Boolean = false

  companion object {
    private val instance = ApplicationInfoImpl()

    @JvmStatic
    fun getShadowInstance(): ApplicationInfoImpl = instance
  }
}
