package com.jetbrains.thinclient.connection

import com.jetbrains.rd.util.lifetime.Lifetime

/** A connection of the client to a host; it lasts as long as its lifetime. */
internal class ConnectionParams(private val lifetime: Lifetime) {
  fun lifetime(): Lifetime = lifetime
}
