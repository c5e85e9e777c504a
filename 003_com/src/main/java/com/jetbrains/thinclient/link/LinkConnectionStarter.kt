package com.jetbrains.thinclient.link

import com.intellij.openapi.application.ApplicationStarter
import java.net.URI

/**
 * `thinClientLink USER LINK...`: connects through each join link until the loop is terminated.
 */
class LinkConnectionStarter : ApplicationStarter {
  override fun main(args: List<String>) {
    val loop = LinkConnectionLoop(args[1])
    for (link in args.drop(2)) {
      if (loop.isTerminated) break
      loop.connect(URI(link))
    }
  }
}
