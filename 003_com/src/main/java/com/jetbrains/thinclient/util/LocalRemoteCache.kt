/*
 * Puts a typed local cache in front of a byte-level remote cache, converting keys and values with
 * the supplied DataExternalizers. Building an instance starts a coroutine that copies remote
 * entries into the local cache. Writes and removals go to both caches, local first. Reads check
 * local and decode remote on a miss.
 */
package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// cache data locally, reads go to the local cache first and fall back to the remote cache
// keep a copy of all the data in remote cache in local copy
class LocalRemoteCache<K, V>(
  private val localCache: ManagedCache<K, V>,
  private val remoteCache: ManagedCache<ByteArray, ByteArray>,
  private val keySerializer: DataExternalizer<K>,
  private val valueSerializer: DataExternalizer<V>,
  coroutineScope: CoroutineScope,
) : ManagedCache<K, V> {

  init {
    coroutineScope.launch { // launched asynchronously to initialize the local cache
      remoteCache.entries().collect { (keyBytes, valueBytes) ->
        val key = keyFromBytes(keyBytes)
        val value = valueFromBytes(valueBytes)
        // entries already present locally are not overwritten
        if (localCache.get(key) == null) {
          localCache.put(key, value)
        }
      }
    }
  }


  /**
   * Only local entries are listed, so remote entries the init coroutine has not yet copied are
   * missing here.
   */
  override suspend fun entries(): Flow<Pair<K, V>> {
    return localCache.entries()
  }

  override suspend fun put(key: K, value: V) {
    localCache.put(key, value)
    // Keys are stored remotely in the keySerializer encoding, which keyFromBytes in init must be
    // able to decode.
    remoteCache.put(toBytes(key), valueToBytes(value))
  }

  override suspend fun get(key: K): V? {
    localCache.get(key)?.let { return it }
    // A remote hit is decoded and returned but is not stored in localCache.
    return remoteCache.get(toBytes(key))?.let { valueFromBytes(it) }
  }

  override suspend fun remove(key: K) {
    localCache.remove(key)
    remoteCache.remove(toBytes(key))
  }


  private fun toBytes(key: K): ByteArray =
    getBytes(key, keySerializer)

  private fun keyFromBytes(bytes: ByteArray): K =
    keySerializer.read(DataInputStream(ByteArrayInputStream(bytes)))

  private fun valueFromBytes(bytes: ByteArray): V =
    valueSerializer.read(DataInputStream(ByteArrayInputStream(bytes)))

  private fun valueToBytes(value: V): ByteArray =
    getBytes(value, valueSerializer)


  /**
   * DataOutputStream writes straight through to the byte buffer, so toByteArray holds everything
   * save wrote.
   */
  private fun <T> getBytes(data: T, serializer: DataExternalizer<T>): ByteArray {
    val byteArrayOutputStream = ByteArrayOutputStream()
    val dataOutputStream = DataOutputStream(byteArrayOutputStream)
    serializer.save(dataOutputStream, data)
    return byteArrayOutputStream.toByteArray()
  }
}
