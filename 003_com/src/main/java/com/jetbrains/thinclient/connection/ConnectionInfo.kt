package com.jetbrains.thinclient.connection

import java.net.URI

/** Where the client connects: the join link of the host. */
class ConnectionInfo(private val url: URI) {
  fun getUrl(): URI = url
}

/** The client's connection settings. */
object ClientSettings {
  object ConnectionDefaults {
    /** The name the client goes by on the host. */
    val name: String get() = System.getProperty("user.name") ?: error("no user name")
  }
}
