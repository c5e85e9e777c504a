package com.intellij.cwm.plugin.common

import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle

/** The collaboration plug-in's common messages; they stand in the split-mode bundle. */
object CodeWithMeCommonBundle {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = PlatformSplitBundle.message(key, *params)
}
