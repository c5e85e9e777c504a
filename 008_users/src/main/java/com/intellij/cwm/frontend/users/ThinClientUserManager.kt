/*
 * Mirrors a remote user model into the inherited user manager on a thin client frontend.
 * bindWithModel subscribes to the model's users, followers, follow target, follow requests and
 * retarget events for the service lifetime, and feeds them into the inherited collections,
 * properties and notifications. The overridden actions write back to the same model, so
 * bindWithModel must run before any of them because the model field is lateinit. Outgoing requests
 * are fired inside UserRequestFollowingCookie.using, and the matching incoming handlers return
 * early when isLocalChange reports true. Log and check messages are built at runtime by a
 * companion decoder that fills a cache of 31 slots.
 */
package com.intellij.cwm.frontend.users

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.UserNotifications
import com.intellij.cwm.plugin.common.users.UserRequestFollowingCookie
import com.intellij.cwm.plugin.common.users.isHost
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.getApplication
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.platform.RdConstants
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.advise
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.reactive.view
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost
import com.jetbrains.thinclient.unattendedHost.UnattendedHostSession

/**
 * User manager whose user list, follow state and requests all live in the bound UserModel instead
 * of in local fields.
 */
class ThinClientUserManager(project: Project) : UserManager(project) {
    /**
     * Set only by bindWithModel; reading it earlier, for example through jumpTo or getUserById,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var model: UserModel

    /**
     * Recomputed on every read: actions are disallowed when this frontend process is the
     * controller.
     */
    override val cwmActionsAllowed: Boolean
        get() = !FrontendProcessInfo.isController

    /**
     * Wires every model signal to local state for serviceLifetime, then enables the session on a
     * later invokeLater pass, so the flag only turns on after all subscriptions below exist.
     */
    internal fun bindWithModel(userModel: UserModel) {
        model = userModel

        // The connected flag is bound only if the model already has properties for the user's id
        // when the user appears; if it has none then, nothing is bound, and nothing retries when
        // properties arrive later.
        connectableUsers.view(serviceLifetime) { connectableUserLt, _, connectableUser ->
            model.userProperties[connectableUser.user.userId]?.let { props ->
                props.connected.flowInto(connectableUserLt, connectableUser.connected)
            }
        }

        // Each model user is registered under the lifetime of its map entry, so removing the entry
        // ends that registration; names are stripped of disallowed characters first.
        model.users.view(serviceLifetime) { lt, _, rdUser ->
            registerUser(lt, sanitizeUser(rdUser))
        }
        // A follower id must already be present in model.users, otherwise checkNotNull throws
        // IllegalStateException inside the handler.
        model.followers.view(serviceLifetime) { lt, _, follower ->
            val user = checkNotNull(model.users[follower]) {
                decryptString(-663083130 - 21735, -663083130 - 31403, 12124029560076L.toInt()) + follower +
                    decryptString(-663083130 - 21766, -663083130 - 30172, 12124029560076L.toInt())
            }
            logger.debug {
                decryptString(-663083130 - 21765, -663083130 - 20756, 12124029560076L.toInt()) +
                    user.userId.clientIdValue +
                    decryptString(-663083130 - 21764, 663083130 + (-25333 and 0xffff), 12124029560076L.toInt()) +
                    user.name
            }
            // Tied to the follower entry's lifetime, so the user drops out of followersList when
            // the follower is removed, and addUnique keeps it from appearing twice.
            followersList.addUnique(lt, user)
        }

        // A null value means nobody is being followed; both branches only log, and the real effect
        // is the leadProperty update below.
        model.follow.advise(serviceLifetime) { userOrNull ->
            if (userOrNull == null) {
                logger.debug {
                    decryptString(750375750 + (-32721 and 0xffff), 750375750 + 32468, 33643229226234L.toInt())
                }
            } else {
                logger.debug {
                    decryptString(750375750 + (-32724 and 0xffff), -750375750 - 26861, 33643229226234L.toInt()) +
                        userOrNull
                }
            }
            // An id that is missing from model.users also yields null, so an unknown target is
            // treated the same as no lead.
            leadProperty.value = userOrNull?.let { model.users[it] }
        }

        // Incoming request from another participant asking the local user to follow someone;
        // requests fired by requestFollowing inside the cookie are skipped here.
        model.followingRequest.advise(serviceLifetime) { request ->
            if (UserRequestFollowingCookie.isLocalChange()) return@advise
            // The requested user must exist in model.users or the handler throws.
            val user = checkNotNull(model.users[request.userId]) {
                decryptString(564125280 - (-19667 and 0xffff), 564125280 - (-19179 and 0xffff), 52287495953593L.toInt()) +
                    request.userId +
                    decryptString(564125280 - (-19666 and 0xffff), -564125280 - -(-31840 and 0xffff), 52287495953593L.toInt())
            }
            logger.debug {
                decryptString(564125280 - (-19677 and 0xffff), -564125280 - -(-15661 and 0xffff), 52287495953593L.toInt()) +
                    user.userId.clientIdValue +
                    decryptString(564125280 - (-19676 and 0xffff), 564125280 - 30504, 52287495953593L.toInt()) +
                    user.name
            }
            // Following starts only from the notification's callback, and request.force is passed
            // through to it unchanged.
            UserNotifications.askForFollowOtherUser(project, user, request.force) { startFollowing(user) }
        }

        // Incoming request to stop following; the target id must be the local user, otherwise
        // check throws IllegalStateException.
        model.stopFollowingRequest.advise(serviceLifetime) { user ->
            if (UserRequestFollowingCookie.isLocalChange()) return@advise
            check(me.value?.userId == user) {
                decryptString(1721342310 + 5319, -1721342310 - 25614, 76185851255210L.toInt())
            }
            // If nobody is being followed, the request is ignored and no notification is shown.
            if (lead.value != null) {
                logger.debug {
                    decryptString(1721342310 + 5316, -1721342310 - -106, 76185851255210L.toInt())
                }
                // Clears the follow target first, so the notification appears after the model
                // already reports no lead.
                stopFollowing()
                GuestNotifications.showFollowingStoppedNotification(project)
            }
        }

        // Only shows a notification; the follow state is not changed here.
        model.followingRetarget.advise(serviceLifetime) { retarget ->
            UserNotifications.showFollowingRetargetNotification(project, retarget.fromUser, retarget.toUser)
        }

        // Deferred to the application's event queue, so sessionEnabledProperty stays false while
        // bindWithModel is still running.
        getApplication().invokeLater {
            sessionEnabledProperty.set(true)
        }
    }

    // strips characters that are not allowed in user names
    private fun sanitizeUser(user: RdUserModel): RdUserModel =
        RdUserModel(
            user.userId,
            user.name.replace(RdConstants.notAllowedNameCharactersRegex, ""),
            user.colorBucket
        )

    /**
     * Sends only the user id through the model's jumpTo signal; no local state is changed.
     */
    override fun jumpTo(user: RdUserModel) {
        logger.debug {
            decryptString(2011138080 + (-15693 and 0xffff), -2011138080 + -(-4683 and 0xffff), 26055282801994L.toInt()) +
                user.userId
        }
        model.jumpTo.fire(user.userId)
    }

    /**
     * Looks up the map key whose value has the same userId; singleOrNull gives null when there are
     * no matches or several, and follow is then set to null, which clears the target the same way
     * stopFollowing does.
     */
    override fun startFollowing(user: RdUserModel) {
        val userId = model.users.entries.singleOrNull { it.value.userId == user.userId }?.key
        model.follow.value = userId
        // The snapshot is taken after the write to follow, whereas stopFollowing takes its
        // snapshot before clearing it.
        recentLead = Property(lead.value)
    }

    /**
     * Captures the current lead before clearing follow, so recentLead keeps the user who was
     * followed until now.
     */
    override fun stopFollowing() {
        val oldLead = Property(lead.value)
        model.follow.value = null
        recentLead = oldLead
    }

    /**
     * Fired inside the cookie so that this client's own followingRequest handler returns early
     * instead of prompting.
     */
    override fun requestFollowing(user: RdUserModel, force: Boolean) {
        UserRequestFollowingCookie.using {
            model.followingRequest.fire(RdUserFollowingRequest(user.userId, force))
        }
    }

    /**
     * Same cookie pattern as requestFollowing, so the local stopFollowingRequest handler ignores
     * this event.
     */
    override fun requestStopFollowing(user: RdUserModel) {
        UserRequestFollowingCookie.using {
            model.stopFollowingRequest.fire(user.userId)
        }
    }

    /**
     * Returns null for an id that is not in model.users.
     */
    override fun getUserById(id: RdUserId): RdUserModel? = model.users[id]

    /**
     * Returns null when the model holds no properties for this user's id.
     */
    override fun getUserProperties(user: RdUserModel): RdUserProperties? = model.userProperties[user.userId]

    /**
     * Appends a separator and a kick action only while a remote control session is active and the
     * user is not the host; in every other case it returns the base actions unchanged.
     */
    override fun createUserActions(user: RdUserModel): List<AnAction> {
        val unattendedHostSession: UnattendedHostSession? =
            ThinClientUnattendedHostControlHost.getInstance().session.value
        val rdUnattendedHostSession = unattendedHostSession?.model
        val rdRemoteControlSession = rdUnattendedHostSession?.session?.value
        if (rdRemoteControlSession != null && !user.isHost) {
            return super.createUserActions(user) + listOf(Separator(), createKickAction(rdRemoteControlSession, user))
        }
        return super.createUserActions(user)
    }

    /**
     * Holds the shared text table, its decoded cache and the logger used by every instance.
     */
    companion object {
        /**
         * Filled once when the companion is initialised, before any decode call can read it.
         */
        private val encryptedStrings: Array<String?> = loadEncryptedStrings()
        /**
         * One cache slot per table entry; both arrays have 31 entries.
         */
        private val decryptedStrings: Array<String?> = arrayOfNulls(31)
        private val logger: Logger = Logger.getInstance(ThinClientUserManager::class.java)

        // reads the length-prefixed string chunks and removes their xor mask
        private fun loadEncryptedStrings(): Array<String?> {
            // Each decoded chunk is stored at the next index in order, so the table's order
            // follows the order of the chunks.
            val strings = arrayOfNulls<String>(31)
            var count = 0
            var blob = ""
            var length = blob.length
            // The first chunk's length is fixed here; each later length is read from the character
            // that follows the previous chunk.
            var chunkLength = 7
            var offset = -1
            // The mask is combined with a per-position value from the seven-entry table below; the
            // second pass uses a different mask.
            var mask = 46
            var lastBlob = false
            while (true) {
                offset++
                val chars = blob.substring(offset, offset + chunkLength).toCharArray()
                var i = 0
                do {
                    // The position inside the chunk, taken modulo 7, picks the value, so the
                    // pattern repeats every seven characters.
                    val shift = when (i % 7) {
                        0 -> 110
                        1 -> 110
                        2 -> 102
                        3 -> 98
                        4 -> 34
                        5 -> 27
                        else -> 38
                    }
                    chars[i] = (chars[i].code xor (mask xor shift)).toChar()
                    i++
                } while (i < chars.size)
                // Interned so that equal texts share one String instance.
                strings[count++] = String(chars).intern()
                offset += chunkLength
                // While data remains, the character right after a chunk gives the length of the
                // next chunk.
                if (offset < length) {
                    chunkLength = blob[offset].code
                    continue
                }
                // The loop ends only after the second pass; the first pass falling off the end
                // switches to the second set of parameters.
                if (lastBlob) break
                blob = ""
                length = blob.length
                // Second pass: chunks start at length 8 and use mask 100.
                chunkLength = 8
                offset = -1
                mask = 100
                lastBlob = true
            }
            return strings
        }

        // decodes a string constant on first use and caches it per slot
        private fun decryptString(index: Int, seed: Int, key: Int): String {
            // Only the low 16 bits are kept; the result must be below 31 or the array access
            // throws ArrayIndexOutOfBoundsException.
            val slot = (index xor key xor 0x779c) and 0xffff
            // The first call for a slot decodes and stores the text; later calls return the cached
            // copy without decoding again.
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The low byte of the first stored character chooses the starting shift from this
                // 256-entry table.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 97
                    1 -> 213
                    2 -> 170
                    3 -> 112
                    4 -> 208
                    5 -> 209
                    6 -> 231
                    7 -> 62
                    8 -> 55
                    9 -> 105
                    10 -> 95
                    11 -> 199
                    12 -> 87
                    13 -> 120
                    14 -> 174
                    15 -> 176
                    16 -> 251
                    17 -> 89
                    18 -> 88
                    19 -> 233
                    20 -> 224
                    21 -> 69
                    22 -> 78
                    23 -> 64
                    24 -> 134
                    25 -> 0
                    26 -> 38
                    27 -> 79
                    28 -> 254
                    29 -> 181
                    30 -> 119
                    31 -> 72
                    32 -> 196
                    33 -> 110
                    34 -> 54
                    35 -> 18
                    36 -> 44
                    37 -> 12
                    38 -> 85
                    39 -> 59
                    40 -> 182
                    41 -> 65
                    42 -> 1
                    43 -> 226
                    44 -> 121
                    45 -> 237
                    46 -> 36
                    47 -> 168
                    48 -> 125
                    49 -> 146
                    50 -> 152
                    51 -> 136
                    52 -> 47
                    53 -> 22
                    54 -> 222
                    55 -> 147
                    56 -> 13
                    57 -> 247
                    58 -> 34
                    59 -> 175
                    60 -> 252
                    61 -> 167
                    62 -> 3
                    63 -> 187
                    64 -> 150
                    65 -> 101
                    66 -> 188
                    67 -> 103
                    68 -> 92
                    69 -> 43
                    70 -> 104
                    71 -> 37
                    72 -> 17
                    73 -> 23
                    74 -> 66
                    75 -> 207
                    76 -> 195
                    77 -> 177
                    78 -> 5
                    79 -> 246
                    80 -> 163
                    81 -> 32
                    82 -> 183
                    83 -> 67
                    84 -> 61
                    85 -> 68
                    86 -> 124
                    87 -> 143
                    88 -> 70
                    89 -> 140
                    90 -> 113
                    91 -> 94
                    92 -> 111
                    93 -> 160
                    94 -> 192
                    95 -> 2
                    96 -> 230
                    97 -> 235
                    98 -> 48
                    99 -> 244
                    100 -> 24
                    101 -> 35
                    102 -> 241
                    103 -> 148
                    104 -> 210
                    105 -> 225
                    106 -> 173
                    107 -> 191
                    108 -> 211
                    109 -> 25
                    110 -> 14
                    111 -> 128
                    112 -> 242
                    113 -> 53
                    114 -> 19
                    115 -> 114
                    116 -> 245
                    117 -> 240
                    118 -> 21
                    119 -> 145
                    120 -> 6
                    121 -> 71
                    122 -> 198
                    123 -> 249
                    124 -> 117
                    125 -> 83
                    126 -> 172
                    127 -> 197
                    128 -> 132
                    129 -> 157
                    130 -> 26
                    131 -> 141
                    132 -> 139
                    133 -> 162
                    134 -> 212
                    135 -> 58
                    136 -> 31
                    137 -> 4
                    138 -> 75
                    139 -> 46
                    140 -> 238
                    141 -> 93
                    142 -> 234
                    143 -> 138
                    144 -> 91
                    145 -> 16
                    146 -> 29
                    147 -> 60
                    148 -> 219
                    149 -> 203
                    150 -> 144
                    151 -> 102
                    152 -> 50
                    153 -> 179
                    154 -> 63
                    155 -> 73
                    156 -> 206
                    157 -> 166
                    158 -> 220
                    159 -> 115
                    160 -> 15
                    161 -> 248
                    162 -> 239
                    163 -> 236
                    164 -> 28
                    165 -> 164
                    166 -> 99
                    167 -> 57
                    168 -> 86
                    169 -> 126
                    170 -> 180
                    171 -> 127
                    172 -> 7
                    173 -> 84
                    174 -> 52
                    175 -> 39
                    176 -> 27
                    177 -> 158
                    178 -> 193
                    179 -> 232
                    180 -> 217
                    181 -> 186
                    182 -> 49
                    183 -> 243
                    184 -> 151
                    185 -> 40
                    186 -> 149
                    187 -> 216
                    188 -> 184
                    189 -> 202
                    190 -> 77
                    191 -> 98
                    192 -> 190
                    193 -> 122
                    194 -> 218
                    195 -> 51
                    196 -> 131
                    197 -> 108
                    198 -> 33
                    199 -> 107
                    200 -> 250
                    201 -> 137
                    202 -> 41
                    203 -> 215
                    204 -> 221
                    205 -> 20
                    206 -> 109
                    207 -> 130
                    208 -> 153
                    209 -> 74
                    210 -> 133
                    211 -> 155
                    212 -> 116
                    213 -> 228
                    214 -> 171
                    215 -> 100
                    216 -> 10
                    217 -> 42
                    218 -> 9
                    219 -> 82
                    220 -> 161
                    221 -> 205
                    222 -> 185
                    223 -> 165
                    224 -> 156
                    225 -> 118
                    226 -> 159
                    227 -> 201
                    228 -> 30
                    229 -> 96
                    230 -> 214
                    231 -> 123
                    232 -> 106
                    233 -> 142
                    234 -> 11
                    235 -> 253
                    236 -> 255
                    237 -> 178
                    238 -> 81
                    239 -> 8
                    240 -> 45
                    241 -> 56
                    242 -> 194
                    243 -> 227
                    244 -> 204
                    245 -> 154
                    246 -> 200
                    247 -> 189
                    248 -> 129
                    249 -> 135
                    250 -> 80
                    251 -> 169
                    252 -> 76
                    253 -> 90
                    254 -> 223
                    else -> 229
                }
                // Both key bytes come from seed xor key: the low byte feeds even positions and the
                // next byte feeds odd positions.
                val mixed = seed xor key
                // Wraps into 0..255; for example, a low byte of 10 with shift 30 gives -20, which
                // becomes 236.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                // ushr 8 after masking to 16 bits isolates the second byte before the same shift
                // is subtracted.
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate running keys, and each key changes after
                // every character it decodes.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // Rotates the key right by 3 within 8 bits, then mixes in the just-decoded
                        // character; for example, key 1 rotates to 32, and xor with a decoded 33
                        // gives 1.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Cached as an interned String, so repeated lookups of a slot return the same
                // instance.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }
}
