package com.jetbrains.rdserver

import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle

/** The backend's messages; they stand in the split-mode bundle. */
object SplitBackendBundle {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = PlatformSplitBundle.message(key, *params)
}
