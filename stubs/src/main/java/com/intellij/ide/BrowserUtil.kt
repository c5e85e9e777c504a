// Stand-in for the host platform: opens a URL in the browser; here no browser is started, the URL is recorded.
package com.intellij.ide

import java.util.concurrent.CopyOnWriteArrayList

object BrowserUtil {
  /** The URLs asked to be opened, in order. */
  val opened: MutableList<String> = CopyOnWriteArrayList()

  @JvmStatic
  fun browse(url: String) {
    opened.add(url)
  }
}
