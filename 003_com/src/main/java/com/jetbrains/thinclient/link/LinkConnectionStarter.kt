package com.jetbrains.thinclient.link

import com.intellij.openapi.application.ApplicationStarter
import java.net.URI
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.runBlocking

/**
 * `thinClientLink USER LINK...`: connects through each join link until the loop is terminated.
 */
class LinkConnectionStarter : ApplicationStarter {
  override fun main(args: List<String>) {
    val loop = LinkConnectionLoop(args[1])
    runBlocking { loop.run(args.drop(2).map { LinkConnectionLoop.NewConnection(URI(it)) }.asFlow()) }
  }
}
