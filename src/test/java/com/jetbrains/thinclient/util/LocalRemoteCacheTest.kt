/*
 * Checks LocalRemoteCache against in-memory caches: a local one for each client and a shared
 * remote one for the host, which holds the serialised bytes. One test writes through one cache and
 * reads through a fresh one that shares only the remote. The other checks that building a cache
 * copies the host's entries into its local map without overwriting keys the map already holds.
 */
package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import java.io.DataInput
import java.io.DataOutput
import java.nio.ByteBuffer
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class LocalRemoteCacheTest {
  /**
   * A ManagedCache over a map; linkedMapOf keeps insertion order for entries().
   */
  private class MapCache<K, V>(val map: MutableMap<K, V> = linkedMapOf()) : ManagedCache<K, V> {
    override suspend fun entries() = map.entries.map { it.key to it.value }.asFlow()
    override suspend fun put(key: K, value: V) { map[key] = value }
    override suspend fun get(key: K): V? = map[key]
    override suspend fun remove(key: K) { map.remove(key) }
  }

  private object Text : DataExternalizer<String> {
    override fun save(out: DataOutput, value: String) = out.writeUTF(value)
    override fun read(input: DataInput): String = input.readUTF()
  }

  /** The host's side, keyed by content as byte arrays are not. */
  private val remote = object : ManagedCache<ByteArray, ByteArray> {
    val map = MapCache<ByteBuffer, ByteArray>()
    // array() returns the array each key wrapped, so entries() hands back the same bytes that were
    // put.
    override suspend fun entries() = map.map.entries.map { it.key.array() to it.value }.asFlow()
    override suspend fun put(key: ByteArray, value: ByteArray) = map.put(ByteBuffer.wrap(key), value)
    override suspend fun get(key: ByteArray) = map.get(ByteBuffer.wrap(key))
    override suspend fun remove(key: ByteArray) = map.remove(ByteBuffer.wrap(key))
  }

  @Test
  fun `values written on one client are read back serialised from the host on the next`() = runBlocking {
    LocalRemoteCache(MapCache(), remote, Text, Text, this).put("theme", "dark")
    val next = LocalRemoteCache(MapCache(), remote, Text, Text, this)
    assertEquals("dark", next.get("theme"))
  }

  @Test
  fun `the local copy is filled from the host but keeps what it has`() = runBlocking {
    LocalRemoteCache(MapCache(), remote, Text, Text, this).apply { put("theme", "dark"); put("font", "mono") }
    val local = MapCache(mutableMapOf("theme" to "light"))
    // join waits for the launched job and for any coroutine the cache starts in that job's scope,
    // so the map is complete when it is checked.
    launch { LocalRemoteCache(local, remote, Text, Text, this) }.join()
    assertEquals(mapOf("theme" to "light", "font" to "mono"), local.map)
  }
}
