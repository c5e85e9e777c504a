package com.jetbrains.rdserver.links

import java.util.concurrent.ConcurrentHashMap

/** The links the host has published: each http link with the link that opens it in the client's launcher. */
class GatewayLinks {
  class Registry {
    private val links = ConcurrentHashMap<String, String>()

    fun register(httpLink: String, gatewayLink: String) {
      links[httpLink] = gatewayLink
    }
  }

  private val registry = Registry()

  fun registry(): Registry = registry

  companion object {
    @JvmStatic
    val instance: GatewayLinks = GatewayLinks()
  }
}
