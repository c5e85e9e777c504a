/*
 * Keeps the session's users, their display color buckets, their connection state and a
 * who-follows-whom map, all in reactive maps that others can observe. registerUser ties every
 * per-user entry to the given lifetime, and when that lifetime ends it removes the user's entries
 * along with every follow link to or from that user. registerFollower collapses follow chains to a
 * single hop and reports each collapse through onFollowingRetargeted, which a subclass supplies
 * together with the dispatch-thread check. The register, unregister and lookup methods assert the
 * dispatch thread; the isFollowing family of queries does not.
 */
package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.common.users.ConnectableUser
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.BackendUserSettings

/**
 * The constructor lifetime bounds the mirroring set up in init, while each user's own entries are
 * bounded by the lifetime passed to registerUser.
 */
abstract class FollowMeManager(private val lifetime: Lifetime) {
  private var nextId = 0
  /**
   * Holds registered users; it is only changed by registerUser and that user's termination
   * handler, and these changes drive myConnectableUsers.
   */
  private val myUsers = ViewableMap<ClientId, RdUserModel>()
  private val myUserProperties = ViewableMap<RdUserId, RdUserProperties>()
  private val myFollowers = ViewableMap<ClientId, ClientId>() // key follows value
  private val myConnectableUsers = ViewableMap<ClientId, ConnectableUser>()
  val telephonyUsersCounter: OptProperty<Int> = OptProperty(0)

  /**
   * Buckets held by the current users; a list, so two users may hold the same bucket and removing
   * one occurrence leaves the other in place.
   */
  private val occupiedColorBuckets = mutableListOf<Int>()

  init {
    // Each user added to myUsers gets a ConnectableUser whose connected flag starts as true, and
    // the entry is kept in step with myUsers for the manager's lifetime.
    myUsers.flowInto(lifetime, myConnectableUsers) { ConnectableUser(it, Property(true)) }
  }

  val users: IViewableMap<ClientId, RdUserModel> get() = myUsers
  val connectableUsers: IViewableMap<ClientId, ConnectableUser> get() = myConnectableUsers
  /**
   * Builds a fresh snapshot filtered by the connected flag at call time, so later changes to the
   * flags do not show up in the returned map.
   */
  val connectedUsers: Map<ClientId, ConnectableUser>
    get() = myConnectableUsers.toMap().filterValues { it.connected.value }

  val userProperties: IViewableMap<RdUserId, RdUserProperties> get() = myUserProperties

  val followers: IViewableMap<ClientId, ClientId> get() = myFollowers

  /**
   * Asserts that the current thread is the dispatch thread.
   */
  protected abstract fun assertIsDispatchThread()

  // transitiveFollowId is the client followed by the one "who" asked to follow.
  // For example, the sequence "client2 follows client1" "client3 follows client2" produces the callback
  // onFollowingRetargeted(client1, client3)
  protected abstract fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel)

  /**
   * The host is registered like any other user, under the local client id, so the follow queries
   * below can use ClientId.localId.
   */
  protected fun initializeHostUser(lifetime: Lifetime) {
    registerUser(lifetime, ClientId.localId, BackendUserSettings.hostUserName)
  }

  /**
   * Registers new user with the model. Creates service properties for him and removes them on termination.
   * [lifetime] where to unregister the user.
   * [clientId] -- User ID.
   * [userName] -- User name.
   */
  fun registerUser(lifetime: Lifetime, clientId: ClientId, userName: String) {
    val seed = 140086985863031L.toInt()
    assertIsDispatchThread()
    // A client id may be registered only once; Kotlin's assert runs this check only when JVM
    // assertions are enabled.
    assert(!myUsers.containsKey(clientId)) { decrypt(1962380040 + 31520, -1962380040 - 61504, seed) + clientId }
    // The bucket is chosen with the buckets already taken in view and is then recorded, so the
    // next registration steers away from it.
    val newBucket = CodeWithMeColors.calculateColorBucketForUser(userName, occupiedColorBuckets)
    occupiedColorBuckets.add(newBucket)
    val rdUserId = RdUserId(clientId.value)
    myUserProperties[rdUserId] = RdUserProperties().also { property ->
      connectableUsers.view(lifetime) { connectableUserLifetime, event ->
        if (event.key.value == rdUserId.clientIdValue) {
          // Flows only while the connectable entry exists, so the link ends on its own when that
          // entry is removed.
          event.value.connected.flowInto(connectableUserLifetime, property.connected)
        }
      }
    }
    val rdUser = RdUserModel(rdUserId, userName, newBucket)
    myUsers[clientId] = rdUser
    // The lambda form builds the message only if debug logging is enabled.
    LOG.debug {
      decrypt(1962380040 + 31521, 1962380040 + 45085, seed) + userName +
      decrypt(1962380040 + 31522, -1962380040 - 33495, seed) + clientId.value
    }

    // Runs when the registration lifetime ends and undoes every step above; the user must still be
    // present, so each registration expects exactly one termination.
    lifetime.onTermination {
      val terminationSeed = 14611970456038L.toInt()
      assertIsDispatchThread()

      assert(users.containsKey(clientId)) { decrypt(-491643570 - 52398, 491643570 + 44437, terminationSeed) + clientId.value }
      LOG.debug {
        decrypt(-491643570 - 52395, -491643570 - 49821, terminationSeed) + userName +
        decrypt(-491643570 - 52396, 491774640 - 61203, terminationSeed) + clientId.value
      }
      // Removes the first occurrence of the bucket value, not the element at that index.
      occupiedColorBuckets.remove(newBucket)
      myUsers.remove(clientId)
      myUserProperties.remove(rdUserId)
      // Drops the departing user's own follow link first.
      myFollowers.remove(clientId)

      // Iterates over a copy, because entries are removed from myFollowers inside the loop.
      // Followers of the departing user are dropped, not retargeted: if B and C both follow A and
      // A leaves, both entries go.
      for ((whoFollowKey, whomFollowedValue) in followers.toList()) {
        if (whomFollowedValue == clientId) {
          myFollowers.remove(whoFollowKey)
        }
      }
    }
  }

  /**
   * Throws IllegalStateException for an unknown id, unlike getUserProperties(RdUserId), which
   * returns null.
   */
  fun getUser(clientId: ClientId): RdUserModel {
    assertIsDispatchThread()
    return users[clientId] ?: error(decrypt(-650107200 - 50952, 650238270 - 60325, 108263890810603L.toInt()) + clientId)
  }

  /**
   * Get user properties from [RdUserId] directly, instead of client ID.
   *
   * @assertIsDispatchThread
   */
  fun getUserProperties(rdUserId: RdUserId): RdUserProperties? {
    assertIsDispatchThread()
    return myUserProperties[rdUserId]
  }

  /**
   * Get user properties by client ID.
   *
   * @assertIsDispatchThread
   */
  @Deprecated(message = "Do not use. To be removed after ClientId -> RdUserId")
  fun getUserProperties(clientId: ClientId): RdUserProperties {
    assertIsDispatchThread()
    return userProperties[RdUserId(clientId.value)]
           ?: error(decrypt(1350152070 - 60171, 1350021000 + 62910, 89209415626026L.toInt()) + clientId)
  }

  /**
   * @assertIsDispatchThread
   */
  fun registerFollower(who: ClientId, whom: ClientId) {
    val seed = 95014201902116L.toInt()
    assertIsDispatchThread()
    // A client cannot follow itself; getUser below also throws if either id is unknown.
    assert(who != whom) { decrypt(-935315520 - 51790, 935315520 + 57198, seed) + who }
    val whoUser = getUser(who)
    val whomUser = getUser(whom)
    LOG.info(decrypt(-935315520 - 51791, 935446590 - 61061, seed) + whoUser.name +
             decrypt(-935315520 - 51792, 935315520 + 52517, seed) + who +
             decrypt(-935315520 - 51793, -935446590 + 53534, seed) + whomUser.name +
             decrypt(-935315520 - 51794, -935315520 - 50562, seed) + whom)

    // Reads whom's current target before the write below, because it decides whether to retarget.
    val whomFollowedCurrently = myFollowers[whom]
    myFollowers[who] = whom

    // "whom" follows nobody, so nothing has to be retargeted.
    if (whomFollowedCurrently == null) return

    // Follow the one "whom" is following, unless that is "who" itself (mutual following).
    if (whomFollowedCurrently == who) return
    // Collapses a chain to a single hop. Example: B follows A, then C asks to follow B;
    // whomFollowedCurrently is A, so C is stored as following A and the callback gets (A, C, B's
    // model).
    myFollowers[who] = whomFollowedCurrently
    onFollowingRetargeted(whomFollowedCurrently, who, whomUser)
  }

  /**
   * Removes only who's own link, so anyone following who keeps following who; an unknown id makes
   * getUser throw.
   */
  fun unregisterFollower(who: ClientId) {
    val seed = 91163255298283L.toInt()
    assertIsDispatchThread()
    val whoUser = getUser(who)
    LOG.info(decrypt(1720555890 - 10191, -1720555890 + 32241, seed) + whoUser.name +
             decrypt(1720555890 - 10190, -1720555890 + 37954, seed) + who +
             decrypt(1720555890 - 10189, 1720555890 - 23154, seed))
    myFollowers.remove(who)
  }

  fun isHostFollowingClient(whom: ClientId): Boolean = isFollowing(ClientId.localId, whom)

  fun isClientFollowingHost(who: ClientId): Boolean = isFollowing(who, ClientId.localId)

  /**
   * True only for a direct link; after a chain is collapsed, C following B through A yields
   * isFollowing(C, A), not isFollowing(C, B).
   */
  fun isFollowing(who: ClientId, whom: ClientId): Boolean = myFollowers[who] == whom

  // Full sync means each follows others view/selection.
  fun isFullSyncBetween(user1: ClientId, user2: ClientId): Boolean = isFollowing(user1, user2) && isFollowing(user2, user1)
  /**
   * Same as isFullSyncBetween with the host as one side.
   */
  fun isFullSyncBetweenHostAndClient(client: ClientId): Boolean = isFollowing(ClientId.localId, client) && isFollowing(client, ClientId.localId)

  // Returns all users that follows the "whom".
  fun getFollowers(whom: ClientId): List<ClientId> = followers.entries.filter { it.value == whom }.map { it.key }.toList()
  /**
   * Same list with the host's local id filtered out.
   */
  fun getFollowersWithoutHost(whom: ClientId): List<ClientId> = getFollowers(whom).filter { it != ClientId.localId }.toList()

  companion object {
    // Per-position keys applied to every encoded segment of the string table.
    private val SEGMENT_KEYS = intArrayOf(85, 74, 3, 96, 7, 112, 69)

    // Substitution table indexed by the first character of an encoded string.
    private val KEY_TABLE = intArrayOf(
      204, 150, 29, 160, 138, 244, 92, 40, 71, 163,
      68, 153, 53, 131, 82, 133, 178, 239, 165, 145,
      110, 69, 66, 169, 64, 117, 60, 207, 237, 20,
      173, 81, 48, 192, 139, 74, 119, 123, 19, 140,
      43, 28, 111, 61, 34, 127, 11, 35, 247, 103,
      208, 241, 96, 248, 225, 27, 245, 56, 175, 121,
      252, 86, 2, 137, 109, 112, 205, 59, 116, 113,
      193, 246, 215, 170, 9, 85, 23, 216, 158, 130,
      135, 37, 171, 75, 49, 213, 144, 229, 250, 195,
      157, 98, 39, 65, 5, 226, 22, 200, 212, 202,
      26, 194, 187, 124, 108, 219, 201, 231, 214, 253,
      122, 14, 33, 89, 24, 182, 249, 58, 224, 38,
      107, 15, 106, 118, 128, 7, 104, 99, 155, 199,
      3, 16, 10, 72, 134, 188, 120, 197, 54, 189,
      161, 191, 211, 1, 30, 18, 151, 176, 235, 156,
      70, 100, 196, 126, 254, 79, 154, 181, 44, 243,
      91, 177, 87, 238, 223, 172, 198, 220, 31, 6,
      105, 218, 179, 51, 76, 234, 149, 63, 240, 232,
      83, 93, 67, 84, 88, 185, 46, 141, 42, 132,
      142, 95, 242, 129, 55, 62, 162, 152, 102, 0,
      115, 77, 13, 36, 251, 233, 136, 94, 186, 52,
      47, 167, 228, 164, 4, 50, 17, 146, 166, 221,
      41, 90, 206, 184, 80, 236, 101, 125, 159, 8,
      180, 148, 143, 25, 168, 78, 210, 217, 255, 32,
      174, 97, 190, 203, 114, 183, 21, 227, 12, 209,
      222, 57, 230, 147, 45, 73
    )

    // Filled once when the companion object is initialized, with one slot per string id.
    private val encryptedStrings: Array<String?> = decodeStringTable()
    // Cache of decoded strings, one slot per encoded entry, filled lazily by decrypt.
    private val decryptedStrings = arrayOfNulls<String>(33)

    private val LOG = Logger.getInstance(FollowMeManager::class.java)

    fun getInstance(project: Project): FollowMeManager = project.service()

    // Decodes two chunks into one table; the second starts at the index returned by the first, so
    // together they fill consecutive slots.
    private fun decodeStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(33)
      val count = decodeChunk("", 8, 33, table, 0)
      decodeChunk("", 13, 20, table, count)
      return table
    }

    // A chunk is a run of segments; every segment after the first is preceded by a char holding its length.
    private fun decodeChunk(chunk: String, firstLength: Int, chunkKey: Int, table: Array<String?>, start: Int): Int {
      // Each character is XORed with chunkKey combined with SEGMENT_KEYS at its position modulo 7.
      // Each decoded segment gets its own slot, and the return value is the next free index.
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = chunk.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (chunkKey xor SEGMENT_KEYS[i % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        position += length
        if (position >= chunk.length) return count
        // The character after a segment gives the length of the next one, and position skips past
        // it.
        length = chunk[position].code
        position++
      }
    }

    // Decodes a string of the table on first use and caches the result.
    private fun decrypt(id: Int, key: Int, seed: Int): String {
      // The slot comes from id and seed, cut to the low 16 bits; a cached result is returned at
      // once.
      val index = (id xor seed xor 0xffffa95b.toInt()) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val shift = KEY_TABLE[chars[0].code and 0xff]
      val mixed = key xor seed
      // Two running keys come from the low and high bytes of key xor seed, each reduced by a shift
      // looked up from the first character and wrapped into 0..255. For example, a low byte of 10
      // with a shift of 30 gives -20 + 256 = 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Each running key is rotated right by 3 within 8 bits and mixed with the character just
          // decoded, so every character depends on the ones before it. For example, a key of 1
          // rotates to 32 before that XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // The result is stored so the next call for the same slot skips decoding.
      decryptedStrings[index] = result
      return result
    }
  }
}
