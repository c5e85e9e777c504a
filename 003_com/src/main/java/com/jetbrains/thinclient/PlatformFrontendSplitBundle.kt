package com.jetbrains.thinclient

import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle

/** The frontend's messages; they stand in the split-mode bundle. */
object PlatformFrontendSplitBundle {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = PlatformSplitBundle.message(key, *params)
}
