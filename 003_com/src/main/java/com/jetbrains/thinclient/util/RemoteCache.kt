/*
 * Backs a byte-array ManagedCache with RemoteManagedCacheApi, keyed by a cache id built from the
 * given name and the project's id. Creating the remote cache starts as soon as the object is
 * built, in the supplied scope. entries hands back the flow that creation yields, while put, get
 * and remove first wait for creation to end and then call the API directly. A private companion
 * holds an encoded string table and decodes entries on first use, caching each result; the
 * cache-id suffix comes from it.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.platform.managed.cache.CacheId
import com.intellij.platform.managed.cache.RemoteManagedCacheApi
import com.intellij.platform.managed.cache.RemoteManagedCacheBuildParams
import com.intellij.platform.project.projectId
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow

class RemoteCache(cacheName: String, serDeVersion: Int, coroutineScope: CoroutineScope, project: Project): ManagedCache<ByteArray, ByteArray> {
  /**
   * The caller's name gets a fixed suffix from the companion's string table, so the remote id
   * differs from the plain name passed in.
   */
  private val cacheId = CacheId(cacheName + decodeString(-2129923899, 2129933867, 2129920134), project.projectId())

  /**
   * async starts eagerly, so registration runs concurrently with the rest of construction; the
   * same Deferred serves every later call, so the remote cache is created once per instance.
   */
  private val remoteContentDeferred: Deferred<Flow<Pair<ByteArray, ByteArray>>> = coroutineScope.async {
    RemoteManagedCacheApi.getInstance().createCacheAndProvideEntries(
      cacheId,
      buildParams = RemoteManagedCacheBuildParams(serDeVersion)
    )
  }

  /**
   * await rethrows any failure from creation, so callers of entries see it, and repeated calls get
   * the same flow object.
   */
  override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> {
    return remoteContentDeferred.await()
  }

  /**
   * join only waits for completion; unlike await it neither yields the flow nor rethrows a
   * creation failure.
   */
  private suspend fun ensureReadyForWork() {
    remoteContentDeferred.join()
  }

  /**
   * Waiting first keeps a write from reaching the API before the cache id has been registered by
   * createCacheAndProvideEntries.
   */
  override suspend fun put(key: ByteArray, value: ByteArray) {
    ensureReadyForWork()

    RemoteManagedCacheApi.getInstance().put(cacheId, key, value)
  }

  override suspend fun get(key: ByteArray): ByteArray? {
    ensureReadyForWork()

    return RemoteManagedCacheApi.getInstance().get(cacheId, key)
  }

  override suspend fun remove(key: ByteArray) {
    ensureReadyForWork()

    // Removal is sent as a put with a null value rather than through a separate API call.
    RemoteManagedCacheApi.getInstance().put(cacheId, key, null)
  }

  private companion object {
    /**
     * Cycled by character position modulo seven when the init loop unmasks segments.
     */
    private val SEGMENT_KEYS = intArrayOf(54, 106, 58, 67, 38, 47, 36)

    /**
     * Holds 256 entries, one per possible low byte of an entry's first character.
     */
    private val KEY_TABLE = intArrayOf(
      89, 179, 11, 76, 42, 158, 33, 200, 230, 120,
      209, 128, 62, 25, 117, 56, 97, 239, 52, 201,
      13, 197, 37, 103, 84, 232, 222, 32, 101, 229,
      3, 172, 104, 247, 186, 100, 19, 124, 83, 206,
      65, 49, 41, 219, 254, 178, 130, 21, 132, 43,
      94, 194, 46, 102, 81, 231, 171, 36, 115, 183,
      166, 191, 168, 18, 15, 39, 29, 38, 133, 167,
      242, 141, 17, 227, 234, 7, 252, 202, 30, 190,
      20, 58, 140, 68, 174, 48, 182, 31, 73, 10,
      240, 0, 189, 204, 212, 217, 4, 106, 55, 135,
      8, 126, 99, 157, 203, 74, 16, 57, 54, 205,
      72, 122, 225, 215, 164, 195, 145, 224, 159, 114,
      112, 108, 78, 90, 228, 22, 107, 218, 248, 211,
      119, 82, 60, 244, 255, 51, 92, 125, 121, 111,
      153, 66, 148, 147, 199, 44, 181, 53, 67, 216,
      79, 243, 207, 47, 6, 221, 105, 5, 98, 23,
      70, 35, 110, 75, 170, 180, 192, 175, 208, 249,
      59, 85, 45, 165, 138, 80, 161, 196, 177, 69,
      129, 134, 26, 71, 169, 64, 155, 241, 28, 27,
      12, 131, 160, 87, 210, 109, 40, 96, 226, 9,
      151, 113, 220, 253, 246, 193, 245, 184, 152, 213,
      223, 250, 77, 156, 149, 34, 144, 93, 143, 198,
      91, 176, 154, 116, 139, 251, 136, 185, 137, 2,
      61, 1, 237, 118, 142, 86, 150, 127, 88, 123,
      238, 63, 187, 233, 50, 95, 163, 235, 236, 188,
      214, 24, 146, 173, 162, 14
    )

    private val encryptedStrings: Array<String?>
    /**
     * Filled lazily by decodeString; a non-null slot is returned as is, so each entry is decoded
     * at most once.
     */
    private val decodedStrings = arrayOfNulls<String>(6)

    // Splits two blobs of length-prefixed segments into the encoded string table
    init {
      val strings = arrayOfNulls<String>(6)
      var count = 0
      var blob = ""
      var blobKey = 38
      var segmentLength = '\t'.code
      var position = -1
      var lastBlob = false
      while (true) {
        position++
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (blobKey xor SEGMENT_KEYS[j % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        position += segmentLength
        if (position < blob.length) {
          segmentLength = blob[position].code
          continue
        }
        if (lastBlob) break
        blob = ""
        blobKey = 70
        segmentLength = '/'.code
        position = -1
        lastBlob = true
      }
      encryptedStrings = strings
    }

    // Decodes an entry of the string table once and caches the result
    private fun decodeString(index: Int, key: Int, seed: Int): String {
      // Only the low 16 bits survive the mask, and the result must fall within the six slots or
      // the array access throws.
      val slot = (index xor seed xor 0xfffff040.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      // The !! throws if the init loop left this slot null.
      val chars = encryptedStrings[slot]!!.toCharArray()
      val tableKey = KEY_TABLE[chars[0].code and 0xff]
      val mixed = key xor seed
      // Negative results wrap into 0..255; for a low byte of 10 and a table value of 30, evenKey
      // becomes -20 + 256 = 236.
      var evenKey = (mixed and 0xff) - tableKey
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - tableKey
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate keys; each key is rotated right by three bits within a
      // byte and mixed with the just-decoded character, so every character depends on earlier ones
      // of the same parity. For a key of 9, the rotation gives 33 before the xor.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interning makes repeated lookups and the cached slot share one String instance.
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
