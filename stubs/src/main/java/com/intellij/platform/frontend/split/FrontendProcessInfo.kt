// Stand-in for the host platform: what kind of client this frontend process is (the controller or a guest).
package com.intellij.platform.frontend.split

object FrontendProcessInfo {
  @Volatile
  var isController: Boolean = true

  @JvmStatic
  fun isGuest(): Boolean = !isController
}
