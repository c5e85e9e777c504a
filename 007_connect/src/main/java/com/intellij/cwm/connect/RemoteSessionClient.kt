/*
 * Sends session lifecycle events and API calls to a remote server, building each request against a
 * URI taken from the settings. connect, disconnect and reconnect need SessionSettings and put its
 * session id and token into the event, while exchangeToken needs OneTimeTokenSettings instead.
 * Most calls go through sendTyped, which wraps the base class's sendCallInternal and turns a 404
 * into EndpointNotFoundException; the legacy fallbacks and exchangeToken call sendCallInternal
 * directly. Log and error messages come from a table in the companion object that is decoded slot
 * by slot on first use and then cached.
 */
package com.intellij.cwm.connect

import com.intellij.cwm.remote.connect.requests.CallApiRequest
import com.intellij.cwm.remote.connect.requests.ConnectRequest
import com.intellij.cwm.remote.connect.requests.DisconnectRequest
import com.intellij.cwm.remote.connect.requests.LegacyConnectRequest
import com.intellij.cwm.remote.connect.requests.LegacyDisconnectRequest
import com.intellij.cwm.remote.connect.requests.ReconnectRequest
import com.intellij.cwm.remote.connect.requests.ServerRequest
import com.intellij.cwm.remote.connect.requests.SessionApiRequest
import com.intellij.cwm.remote.connect.requests.TokenExchangeRequest
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.codeWithMe.model.CallRequest
import com.jetbrains.codeWithMe.model.CallResponse
import com.jetbrains.codeWithMe.model.ClientConnectedEvent
import com.jetbrains.codeWithMe.model.ClientDisconnectedEvent
import com.jetbrains.codeWithMe.model.ConnectionTransport
import com.jetbrains.codeWithMe.model.LegacyClientConnectedEvent
import com.jetbrains.codeWithMe.model.LegacyClientDisconnectedEvent
import com.jetbrains.codeWithMe.model.ReconnectEvent
import com.jetbrains.codeWithMe.model.SessionRequest
import com.jetbrains.codeWithMe.model.SessionResponse
import com.jetbrains.codeWithMe.model.TokenExchangeResponse
import com.jetbrains.codeWithMe.model.WrappedString
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

/**
 * The same settings object goes to ServerClientBase and is kept here, and the type checks below
 * read it, so its runtime class decides which methods work: SessionSettings for connect,
 * disconnect and reconnect, and OneTimeTokenSettings for exchangeToken.
 */
class RemoteSessionClient(private val settings: ServerSettings) : ServerClientBase(settings), ServerClient {
  /**
   * The URI is parsed again on every read, so a malformed server URL shows up as
   * URISyntaxException when a request is built, not when the client is created.
   */
  override val uri: URI
    @Throws(URISyntaxException::class)
    get() = URI(settings.serverUrl())

  /**
   * Moniker and user subject are optional and are sent only in the new event; session id and token
   * come from the settings, not from the caller.
   */
  override fun connect(
    transport: ConnectionTransport,
    connectionClientId: String,
    connectedClientMoniker: String?,
    connectedUserSubject: String?
  ) {
    // Checked before any request is built, so a client made with other settings fails at once with
    // IllegalArgumentException instead of reaching the server.
    if (this.settings !is SessionSettings) {
      throw IllegalArgumentException(
        decryptString(
          1407036450 + 7847, -1407036450 - -3757, 64315728217648L.toInt()
        ).toString()
      )
    }
    try {
      // A 404 from the server becomes EndpointNotFoundException inside sendTyped; it reaches the
      // Throwable branch below unless that type is an IOException.
      sendTyped<EmptyResponse>(
        ConnectRequest(
          uri, ClientConnectedEvent(
            (this.settings as SessionSettings).sessionId(),
            (this.settings as SessionSettings).sessionToken(),
            transport,
            connectionClientId,
            if (connectedClientMoniker != null) WrappedString(
              connectedClientMoniker
            ) else null,
            if (connectedUserSubject != null) WrappedString(
              connectedUserSubject
            ) else null
          )
        )
      )
    } catch (e: IOException) {
      // On an I/O failure the event is sent through the legacy request instead
      ServerClientBase.logger().info(
        decryptString(
          1407036450 + 7852, 1407036450 + 17633, 64315728217648L.toInt()
        ), e
      )
      // The legacy event carries only transport and client id, so moniker, user subject and the
      // session credentials are not sent on this path. This call sits inside a catch block, so its
      // own failure is not caught by the branch below and propagates to the caller.
      sendCallInternal<EmptyResponse>(

        LegacyConnectRequest(
          uri, LegacyClientConnectedEvent(
            transport, connectionClientId
          )
        )

      )
    } catch (e: Throwable) {
      // Any other failure is logged as a warning and swallowed, so connect returns normally even
      // when nothing reached the server.
      ServerClientBase.logger().warn(
        decryptString(
          1407036450 + 7853, -1407036450 - -8147, 64315728217648L.toInt()
        ), e
      )
    }
  }

  /**
   * Follows the same order as connect: settings check, new-style event, legacy fallback on
   * IOException, warning on anything else.
   */
  override fun disconnect(
    transport: ConnectionTransport,
    connectionTimeMs: Long,
    disconnectReason: String,
    connectionClientId: String,
    disconnectedClientMoniker: String?,
    disconnectedUserSubject: String?
  ) {
    // Same guard as in connect, with its own message slot.
    if (this.settings !is SessionSettings) {
      throw IllegalArgumentException(
        decryptString(
          -1306898970 - -2800, -1306898970 - -11167, 116798647555109L.toInt()
        ).toString()
      )
    }
    try {
      // Connection time and reason are passed through unchanged; the optional moniker and subject
      // are wrapped only when present, otherwise the event gets null.
      sendTyped<EmptyResponse>(
        DisconnectRequest(
          uri, ClientDisconnectedEvent(
            (this.settings as SessionSettings).sessionId(),
            (this.settings as SessionSettings).sessionToken(),
            transport,
            connectionTimeMs,
            disconnectReason,
            connectionClientId,
            if (disconnectedClientMoniker != null) WrappedString(
              disconnectedClientMoniker
            ) else null,
            if (disconnectedUserSubject != null) WrappedString(
              disconnectedUserSubject
            ) else null
          )
        )
      )
    } catch (e: IOException) {
      // On an I/O failure the event is sent through the legacy request instead
      ServerClientBase.logger().info(
        decryptString(
          -1306898970 - -2799, 1306898970 + 18771, 116798647555109L.toInt()
        ), e
      )
      // Unlike the connect fallback, the legacy disconnect event still carries connection time and
      // reason, but not moniker, subject or session credentials; an exception here propagates.
      sendCallInternal<EmptyResponse>(

        LegacyDisconnectRequest(
          uri, LegacyClientDisconnectedEvent(
            transport, connectionTimeMs, disconnectReason, connectionClientId
          )
        )

      )
    } catch (e: Throwable) {
      // Non-IO failures are logged and swallowed, so a caller cannot tell whether the disconnect
      // was recorded.
      ServerClientBase.logger().warn(
        decryptString(
          -1306898970 - -2798, 1306898970 + 14430, 116798647555109L.toInt()
        ), e
      )
    }
  }

  /**
   * No settings check is made, so this works with any settings type; a 404 arrives as
   * EndpointNotFoundException and other errors propagate.
   */
  override fun sendRequest(request: SessionRequest): SessionResponse {
    val response = sendTyped<SessionResponse>(

      SessionApiRequest(
        uri, request
      )
    )
    return response
  }

  /**
   * Same path as sendRequest, differing only in the request wrapper and the response type that
   * sendTyped is asked to produce.
   */
  override fun sendCall(request: CallRequest): CallResponse {
    val response = sendTyped<CallResponse>(

      CallApiRequest(
        uri, request
      )
    )
    return response
  }

  /**
   * Unlike connect and disconnect there is no catch and no legacy fallback, so any transport or
   * HTTP error reaches the caller.
   */
  override fun reconnect() {
    if (this.settings !is SessionSettings) {
      throw IllegalArgumentException(
        decryptString(
          -80870190 + -(-22485).toChar().code, -80870190 + -(-31010).toChar().code, 113168174207060L.toInt()
        ).toString()
      )
    } else {
      sendTyped<EmptyResponse>(

        ReconnectRequest(
          uri, ReconnectEvent(
            (this.settings as SessionSettings).sessionId(), (this.settings as SessionSettings).sessionToken()
          )
        )

      )
    }
  }

  /**
   * Calls sendCallInternal directly, so a 404 here stays an ErrorHttpResponseException and is not
   * mapped to EndpointNotFoundException.
   */
  override fun exchangeToken(oneTimeToken: String): TokenExchangeResponse {
    if (this.settings !is OneTimeTokenSettings) {
      throw IllegalArgumentException(
        decryptString(
          1078968240 + (-16950).toChar().code, -1078968240 + -(-26813).toChar().code, 131227351773583L.toInt()
        ).toString()
      )
    } else {
      // Only the first component of sendCallInternal's result is returned.
      return sendCallInternal<TokenExchangeResponse>(
        TokenExchangeRequest(
          uri, oneTimeToken
        )
      ).first

    }
  }

  // A 404 answer is reported as EndpointNotFoundException, any other HTTP error is rethrown
  private inline fun <reified TResp : Any> sendTyped(request: ServerRequest): TResp {
    // Being inline with a reified type lets TResp reach sendCallInternal; the original exception
    // is kept as the cause and its presentableMessage becomes the new message.
    try {
      return sendCallInternal<TResp>(request).first
    } catch (e: ErrorHttpResponseException) {
      if (e.responseCode == 404) {
        throw EndpointNotFoundException(e.presentableMessage, e)
      } else {
        throw e
      }
    }
  }

  /**
   * Holds the encoded message table and a cache of decoded messages, both indexed by the same slot
   * number.
   */
  companion object {
    // Encrypted string table, decoded on demand by decryptString
    private val encodedStrings: Array<String?>
    /**
     * Starts all null and is filled one slot at a time by decryptString, so each message is
     * decoded at most once per slot once it is cached.
     */
    private val decodedStrings: Array<String?>

    /**
     * Splits the encoded blobs into chunks, each preceded by a one-character length, unmasks each
     * chunk and stores it in the next slot.
     */
    init {
      val strings = arrayOfNulls<String>(17)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // The first chunk has no length prefix; its length, 13, is fixed here, and later lengths are
      // read from the blob.
      var chunkLength = '\r'.code
      // Starting at -1 lets the increment at the loop head land on 0 for the first chunk and skip
      // the length character for every later chunk: a 13-character first chunk spans 0 to 12, its
      // successor's length sits at 13 and that chunk starts at 14.
      var position = -1
      var blobKey = 126
      var lastBlob = false
      while (true) {
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // The mask cycles every seven characters and is combined with the current blob key, so
          // equal characters at different positions unmask differently.
          val mask = when (index % 7) {
            0 -> 115
            1 -> 97
            2 -> 13
            3 -> 30
            4 -> 98
            5 -> 39
            else -> 70
          }
          chars[index] = (chars[index].code xor (blobKey xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        // More text left in this blob means the character at position is the next length prefix.
        if (position < blobLength) {
          chunkLength = blob[position].code
          continue
        }
        // The loop runs over exactly two blobs: after the first, the fields are reset for the
        // second one with its own key and first-chunk length, and the flag stops the loop after
        // it.
        if (lastBlob) {
          break
        }
        blob = ""
        blobLength = blob.length
        chunkLength = '6'.code
        position = -1
        blobKey = 112
        lastBlob = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(17)
    }

    /**
     * selector and salt pick the slot; seed and salt build the two starting keys. A cached slot is
     * returned without any work.
     */
    private fun decryptString(selector: Int, seed: Int, salt: Int): String {
      val slot = (selector xor salt xor 0xffff8cfa.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The offset is chosen by the low byte of the still encoded first character, so it must be
        // read before the loop below overwrites that character.
        val offset = when (chars[0].code and 0xff) {
          0 -> 191
          1 -> 22
          2 -> 27
          3 -> 234
          4 -> 102
          5 -> 91
          6 -> 80
          7 -> 145
          8 -> 31
          9 -> 147
          10 -> 41
          11 -> 230
          12 -> 82
          13 -> 212
          14 -> 65
          15 -> 18
          16 -> 120
          17 -> 84
          18 -> 20
          19 -> 183
          20 -> 73
          21 -> 202
          22 -> 169
          23 -> 133
          24 -> 58
          25 -> 251
          26 -> 85
          27 -> 153
          28 -> 36
          29 -> 203
          30 -> 165
          31 -> 14
          32 -> 9
          33 -> 108
          34 -> 33
          35 -> 200
          36 -> 148
          37 -> 99
          38 -> 11
          39 -> 207
          40 -> 238
          41 -> 215
          42 -> 55
          43 -> 194
          44 -> 188
          45 -> 232
          46 -> 49
          47 -> 24
          48 -> 104
          49 -> 111
          50 -> 32
          51 -> 141
          52 -> 83
          53 -> 15
          54 -> 44
          55 -> 50
          56 -> 88
          57 -> 159
          58 -> 115
          59 -> 146
          60 -> 19
          61 -> 106
          62 -> 90
          63 -> 249
          64 -> 206
          65 -> 8
          66 -> 4
          67 -> 63
          68 -> 185
          69 -> 143
          70 -> 180
          71 -> 116
          72 -> 124
          73 -> 210
          74 -> 89
          75 -> 97
          76 -> 168
          77 -> 109
          78 -> 134
          79 -> 181
          80 -> 123
          81 -> 53
          82 -> 35
          83 -> 164
          84 -> 45
          85 -> 68
          86 -> 52
          87 -> 129
          88 -> 224
          89 -> 142
          90 -> 110
          91 -> 250
          92 -> 51
          93 -> 211
          94 -> 253
          95 -> 235
          96 -> 130
          97 -> 96
          98 -> 42
          99 -> 214
          100 -> 149
          101 -> 119
          102 -> 101
          103 -> 121
          104 -> 117
          105 -> 48
          106 -> 182
          107 -> 171
          108 -> 237
          109 -> 61
          110 -> 6
          111 -> 252
          112 -> 162
          113 -> 193
          114 -> 126
          115 -> 184
          116 -> 59
          117 -> 220
          118 -> 226
          119 -> 72
          120 -> 229
          121 -> 34
          122 -> 79
          123 -> 166
          124 -> 17
          125 -> 218
          126 -> 241
          127 -> 227
          128 -> 222
          129 -> 190
          130 -> 86
          131 -> 43
          132 -> 208
          133 -> 199
          134 -> 37
          135 -> 70
          136 -> 98
          137 -> 209
          138 -> 10
          139 -> 186
          140 -> 174
          141 -> 178
          142 -> 23
          143 -> 243
          144 -> 66
          145 -> 239
          146 -> 245
          147 -> 74
          148 -> 137
          149 -> 139
          150 -> 64
          151 -> 244
          152 -> 93
          153 -> 242
          154 -> 105
          155 -> 76
          156 -> 163
          157 -> 177
          158 -> 26
          159 -> 136
          160 -> 38
          161 -> 0
          162 -> 13
          163 -> 170
          164 -> 47
          165 -> 140
          166 -> 132
          167 -> 197
          168 -> 173
          169 -> 127
          170 -> 122
          171 -> 54
          172 -> 5
          173 -> 113
          174 -> 150
          175 -> 95
          176 -> 30
          177 -> 112
          178 -> 160
          179 -> 29
          180 -> 21
          181 -> 39
          182 -> 131
          183 -> 192
          184 -> 103
          185 -> 94
          186 -> 254
          187 -> 25
          188 -> 213
          189 -> 231
          190 -> 204
          191 -> 167
          192 -> 175
          193 -> 151
          194 -> 2
          195 -> 138
          196 -> 75
          197 -> 114
          198 -> 118
          199 -> 201
          200 -> 205
          201 -> 221
          202 -> 3
          203 -> 247
          204 -> 57
          205 -> 7
          206 -> 240
          207 -> 246
          208 -> 236
          209 -> 28
          210 -> 87
          211 -> 62
          212 -> 248
          213 -> 154
          214 -> 40
          215 -> 161
          216 -> 187
          217 -> 152
          218 -> 217
          219 -> 228
          220 -> 196
          221 -> 155
          222 -> 125
          223 -> 56
          224 -> 107
          225 -> 172
          226 -> 176
          227 -> 216
          228 -> 135
          229 -> 1
          230 -> 81
          231 -> 69
          232 -> 128
          233 -> 157
          234 -> 179
          235 -> 46
          236 -> 255
          237 -> 16
          238 -> 92
          239 -> 71
          240 -> 198
          241 -> 100
          242 -> 60
          243 -> 78
          244 -> 233
          245 -> 156
          246 -> 67
          247 -> 225
          248 -> 195
          249 -> 12
          250 -> 77
          251 -> 144
          252 -> 189
          253 -> 219
          254 -> 223
          else -> 158
        }
        val mixed = seed xor salt
        // Keys wrap into 0..255: with a low byte of 30 and an offset of 200, 30 minus 200 is -170,
        // and adding 256 gives 86.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd key uses the second byte of the mixed value, with the same offset and wrap.
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys, and each key changes after every character it
        // decodes, so decoding must run in order from index 0.
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and mixed with the decoded character: 86
            // rotates to 202, and after decoding 'a' (97) the next even key is 202 xor 97, which
            // is 171.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
          } else {
            chars[index] = (chars[index].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
          }
        }
        // The decoded string is interned and cached, so later calls for this slot skip the
        // decoding.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
