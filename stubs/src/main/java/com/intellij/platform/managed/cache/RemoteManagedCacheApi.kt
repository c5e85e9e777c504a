// Stand-in for the host platform: the host's caches that a client keeps values in, by name and project.
package com.intellij.platform.managed.cache

import com.intellij.platform.project.ProjectId
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

data class CacheId(val name: String, val projectId: ProjectId)

data class RemoteManagedCacheBuildParams(val serDeVersion: Int)

class RemoteManagedCacheApi {
  private class Cache(val version: Int) {
    val entries = ConcurrentHashMap<ByteBuffer, ByteArray>()
  }

  private val caches = ConcurrentHashMap<CacheId, Cache>()

  /** Opens the cache, dropping what an other serialisation version wrote, and gives its entries. */
  suspend fun createCacheAndProvideEntries(cacheId: CacheId, buildParams: RemoteManagedCacheBuildParams): Flow<Pair<ByteArray, ByteArray>> {
    val cache = caches.compute(cacheId) { _, old -> old?.takeIf { it.version == buildParams.serDeVersion } ?: Cache(buildParams.serDeVersion) }!!
    return cache.entries.entries.map { it.key.array() to it.value }.asFlow()
  }

  suspend fun put(cacheId: CacheId, key: ByteArray, value: ByteArray?) {
    val entries = caches[cacheId]?.entries ?: return
    if (value == null) entries.remove(ByteBuffer.wrap(key)) else entries[ByteBuffer.wrap(key)] = value
  }

  suspend fun get(cacheId: CacheId, key: ByteArray): ByteArray? = caches[cacheId]?.entries?.get(ByteBuffer.wrap(key))

  companion object {
    @JvmStatic
    fun getInstance(): RemoteManagedCacheApi = com.intellij.idea.PluginXml.service(RemoteManagedCacheApi::class.java)
  }
}
