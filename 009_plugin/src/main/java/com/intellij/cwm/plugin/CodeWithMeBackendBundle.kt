package com.intellij.cwm.plugin

import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle

/** The collaboration plug-in's backend messages; they stand in the split-mode bundle. */
object CodeWithMeBackendBundle {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = PlatformSplitBundle.message(key, *params)
}
