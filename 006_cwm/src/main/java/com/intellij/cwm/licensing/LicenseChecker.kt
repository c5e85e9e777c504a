/*
 * Decides whether the running product is licensed by asking the platform licensing facade for a
 * stamp string for each product code, and accepts the first code that passes. Most calls go
 * through ReflectionLookup, which resolves methods and fields from pairs of long keys.
 * invokeUnwrapped and facadeOrNull then invoke them and rethrow the target's own exception.
 * isLicensedByFacade only asks whether any stamp exists, while isLicenseValid picks one of three
 * checks by the stamp's prefix. A string table, unpacked once in init and decoded on demand by
 * decodeString into decodedCache, supplies the registry key read by isRegistryEnabled.
 */
package com.intellij.cwm.licensing

import com.intellij.cwm.core.licensing.support.ProductKeyHolder
import com.intellij.openapi.application.impl.ApplicationInfoImpl
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.LicensingFacade
import com.jetbrains.codeWithMe.license.CertificateChainVerifier
import com.jetbrains.codeWithMe.license.LicenseKey
import com.jetbrains.codeWithMe.model.ReflectionLookup
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.security.Signature
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date

/**
 * The only state is the two string arrays, so every property getter below computes its answer
 * again on each read.
 */
object LicenseChecker {
  /**
   * Returns its argument unchanged, so throw passThrough(ex) rethrows the same exception object.
   */
  private fun passThrough(t: Throwable): Throwable {
    return t
  }

  /**
   * Still-encoded entries filled by init, indexed by the slot that decodeString computes.
   */
  private val strings: Array<String?>
  /**
   * Decoded strings, one per slot of strings; a null entry means that slot has not been decoded
   * yet.
   */
  private val decodedCache: Array<String?>

  // Unpacks the string table: two blocks, every entry after the first one of a block is preceded by its length.
  init {
    // Nine slots, the same size as decodedCache, so a slot computed in decodeString must be below
    // nine or the array access throws.
    val decoded = arrayOfNulls<String>(9)
    var count = 0
    var packed = ""
    var packedLength = packed.length
    // Length of the first entry of the first block; later lengths are read from the character just
    // before each entry.
    var entryLength = '\u0018'.code
    var next = -1
    // Block key for the first block; the second block switches to its own key further down.
    var key = 51
    var secondBlock = false
    while (true) {
      next++
      val chars = packed.substring(next, next + entryLength).toCharArray()
      var k = 0
      do {
        // The seven values repeat along the entry, and each is combined with the block key, so
        // every character is XORed with key xor otherKey.
        val otherKey = when (k % 7) {
          0 -> 120
          1 -> 89
          2 -> 35
          3 -> 60
          4 -> 65
          5 -> 35
          else -> 91
        }
        chars[k] = (chars[k].code xor (key xor otherKey)).toChar()
        k++
      } while (k < chars.size)
      // intern makes equal decoded entries share one String instance.
      decoded[count++] = String(chars).intern()
      // Moves next onto the length character of the following entry; the next++ at the top of the
      // loop then steps past it.
      next += entryLength
      if (next < packedLength) {
        entryLength = packed[next].code
        continue
      }
      // After the second block the table is complete; otherwise the loop restarts on the second
      // block with a new key and first-entry length.
      if (secondBlock) {
        break
      }
      packed = ""
      packedLength = packed.length
      entryLength = '\u000b'.code
      next = -1
      key = 91
      secondBlock = true
    }
    strings = decoded
    decodedCache = arrayOfNulls(9)
  }

  // Decodes one entry of the string table and caches it.
  private fun decodeString(index: Int, key0: Int, key1: Int): String {
    // The slot depends only on index and key1; key0 is used only in the character key below.
    // Example: index 5 with key1 0x546 gives 5 xor 0x546 xor 0x546 = 5, so slot 5.
    val slot = (index xor key1 xor 0x546) and 0xFFFF
    if (decodedCache[slot] == null) {
      val chars = strings[slot]!!.toCharArray()
      // The low byte of the first character selects a value from a fixed 256-way table, so every
      // stored entry needs at least one character.
      val tableKey = when (chars[0].code and 0xFF) {
        0 -> 99
        1 -> 225
        2 -> 165
        3 -> 89
        4 -> 213
        5 -> 215
        6 -> 238
        7 -> 183
        8 -> 132
        9 -> 205
        10 -> 233
        11 -> 78
        12 -> 180
        13 -> 34
        14 -> 186
        15 -> 179
        16 -> 153
        17 -> 140
        18 -> 70
        19 -> 31
        20 -> 236
        21 -> 228
        22 -> 91
        23 -> 86
        24 -> 191
        25 -> 114
        26 -> 208
        27 -> 42
        28 -> 187
        29 -> 30
        30 -> 96
        31 -> 45
        32 -> 126
        33 -> 60
        34 -> 111
        35 -> 101
        36 -> 15
        37 -> 90
        38 -> 68
        39 -> 150
        40 -> 220
        41 -> 219
        42 -> 62
        43 -> 75
        44 -> 163
        45 -> 141
        46 -> 100
        47 -> 26
        48 -> 212
        49 -> 196
        50 -> 44
        51 -> 32
        52 -> 20
        53 -> 249
        54 -> 17
        55 -> 241
        56 -> 185
        57 -> 158
        58 -> 25
        59 -> 63
        60 -> 94
        61 -> 195
        62 -> 127
        63 -> 8
        64 -> 115
        65 -> 254
        66 -> 224
        67 -> 242
        68 -> 231
        69 -> 198
        70 -> 41
        71 -> 204
        72 -> 116
        73 -> 12
        74 -> 245
        75 -> 37
        76 -> 189
        77 -> 129
        78 -> 120
        79 -> 105
        80 -> 194
        81 -> 81
        82 -> 193
        83 -> 239
        84 -> 53
        85 -> 108
        86 -> 125
        87 -> 227
        88 -> 237
        89 -> 217
        90 -> 229
        91 -> 250
        92 -> 168
        93 -> 252
        94 -> 214
        95 -> 122
        96 -> 4
        97 -> 161
        98 -> 138
        99 -> 119
        100 -> 11
        101 -> 223
        102 -> 142
        103 -> 71
        104 -> 201
        105 -> 54
        106 -> 107
        107 -> 222
        108 -> 171
        109 -> 79
        110 -> 69
        111 -> 72
        112 -> 200
        113 -> 121
        114 -> 46
        115 -> 36
        116 -> 49
        117 -> 88
        118 -> 16
        119 -> 56
        120 -> 207
        121 -> 118
        122 -> 197
        123 -> 113
        124 -> 134
        125 -> 135
        126 -> 244
        127 -> 76
        128 -> 23
        129 -> 136
        130 -> 5
        131 -> 83
        132 -> 188
        133 -> 184
        134 -> 144
        135 -> 166
        136 -> 155
        137 -> 74
        138 -> 13
        139 -> 169
        140 -> 18
        141 -> 57
        142 -> 143
        143 -> 248
        144 -> 130
        145 -> 203
        146 -> 178
        147 -> 230
        148 -> 173
        149 -> 14
        150 -> 0
        151 -> 206
        152 -> 48
        153 -> 9
        154 -> 10
        155 -> 216
        156 -> 85
        157 -> 124
        158 -> 123
        159 -> 199
        160 -> 95
        161 -> 174
        162 -> 156
        163 -> 234
        164 -> 232
        165 -> 51
        166 -> 210
        167 -> 28
        168 -> 151
        169 -> 106
        170 -> 181
        171 -> 154
        172 -> 253
        173 -> 137
        174 -> 131
        175 -> 80
        176 -> 243
        177 -> 192
        178 -> 218
        179 -> 190
        180 -> 104
        181 -> 164
        182 -> 52
        183 -> 67
        184 -> 73
        185 -> 133
        186 -> 170
        187 -> 226
        188 -> 112
        189 -> 19
        190 -> 3
        191 -> 22
        192 -> 38
        193 -> 66
        194 -> 47
        195 -> 247
        196 -> 145
        197 -> 93
        198 -> 43
        199 -> 117
        200 -> 202
        201 -> 235
        202 -> 148
        203 -> 58
        204 -> 167
        205 -> 65
        206 -> 246
        207 -> 110
        208 -> 82
        209 -> 172
        210 -> 102
        211 -> 24
        212 -> 27
        213 -> 255
        214 -> 39
        215 -> 64
        216 -> 77
        217 -> 40
        218 -> 97
        219 -> 2
        220 -> 87
        221 -> 7
        222 -> 182
        223 -> 159
        224 -> 109
        225 -> 103
        226 -> 21
        227 -> 240
        228 -> 162
        229 -> 98
        230 -> 1
        231 -> 29
        232 -> 146
        233 -> 152
        234 -> 157
        235 -> 176
        236 -> 6
        237 -> 84
        238 -> 221
        239 -> 33
        240 -> 209
        241 -> 35
        242 -> 177
        243 -> 50
        244 -> 175
        245 -> 55
        246 -> 251
        247 -> 139
        248 -> 61
        249 -> 92
        250 -> 149
        251 -> 160
        252 -> 128
        253 -> 59
        254 -> 147
        else -> 211
      }
      val mixedKey = key0 xor key1
      // evenKey and oddKey start from the low and the second byte of key0 xor key1, each minus
      // tableKey and wrapped into 0..255. Example: mixedKey 0x1234 and tableKey 0x40 give evenKey
      // 0x34 - 0x40 + 256 = 0xF4 and oddKey 0x12 - 0x40 + 256 = 0xD2.
      var evenKey = (mixedKey and 0xFF) - tableKey
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixedKey and 0xFFFF) ushr 8) - tableKey
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys. After each character is decoded, its key
      // is rotated right by three bits within a byte and XORed with the decoded character, so each
      // output depends on all earlier characters of the same parity.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xFF
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xFF
        }
      }
      decodedCache[slot] = String(chars).intern()
    }
    // Later calls that map to the same slot return the cached String without decoding it again.
    return decodedCache[slot]!!
  }

  /**
   * The arguments are fixed, so each read decodes the same slot (cached after the first read) and
   * then queries Registry again.
   */
  val isRegistryEnabled: Boolean
    get() = Registry.`is`(
      decodeString(
        -866765910 - -(-1818).toChar().code,
        -866634840 + -(-8001).toChar().code, 89948633377238L.toInt()
      )
    )

  /**
   * Recomputed by ProductCatalog on each read; both license checks walk it in this order.
   */
  val productCodes: List<String>
    get() = ProductCatalog.productCodes()

  /**
   * Returns true as soon as the facade gives a non-null stamp for any product code, without
   * checking the stamp's content. If guardValues returns null or no facade is available, every
   * code is skipped and the result is false. Exceptions from the reflective calls are not caught
   * here and reach the caller.
   */
  fun isLicensedByFacade(): Boolean {
    val licenseMethod = ProductCatalog.guardValues()
    for (productKey in this.productCodes) {
      val holder = ReflectionLookup.resolveField(-6071059254020073069L, 10278964078961L).get(
        null
      ) as ProductKeyHolder
      var licenseString: String? = null

      if (licenseMethod != null) {
        val facade = facadeOrNull(-6071123645143909794L, 10278964078961L)
        if (facade != null) {
          licenseString = invokeUnwrapped(
            ReflectionLookup.resolveMethod(-6070956018188477054L, 10278964078961L),
            facade, ReflectionLookup.packArgs(productKey)
          ) as String?
        }
      }

      if (licenseString == null) {
        continue
      }
      return true
    }
    return false
  }

  /**
   * Invokes a resolved static method with no arguments and casts the result. An
   * InvocationTargetException is replaced by the exception the method threw, and runtime
   * exceptions are rethrown unchanged.
   */
  private fun facadeOrNull(methodKey: Long, key: Long): LicensingFacade? {
    try {
      val method = ReflectionLookup.resolveMethod(methodKey, key)
      try {
        return method.invoke(null, *ReflectionLookup.packArgs()) as LicensingFacade?
      } catch (ite: InvocationTargetException) {
        throw ite.targetException
      }
    } catch (ex: RuntimeException) {
      throw passThrough(ex)
    }
  }

  /**
   * Same unwrapping for any target and argument array; a null target is used for static methods.
   */
  private fun invokeUnwrapped(method: Method, target: Any?, args: Array<out Any?>): Any? {
    try {
      return method.invoke(target, *args)
    } catch (e: InvocationTargetException) {
      throw e.targetException
    }
  }

  val isLicenseValid: Boolean
    get() {
      // Every prefix, root and drift value below is derived from key by XOR with a constant. The
      // three-part values are split into the top 16 bits, the next 16 bits and the low 32 bits,
      // e.g. 0x0001_0002_00000003 gives 1, 2 and 3.
      val key = 44688610759749L
      val firstPrefixKey = key xor 0x70cf29db7237L
      val secondPrefixKey = key xor 0x5ef3f5053496L
      val firstRootKey = key xor 0x51f85f0832e3L
      val secondRootKey = key xor 0x774b7eeb639L
      val secondRootHigh = (secondRootKey ushr 48).toInt()
      val secondRootMiddle = (secondRootKey shl 16 ushr 48).toInt()
      val secondRootLow = (secondRootKey shl 32 ushr 32).toInt()
      val maxDriftKey = key xor 0x6bb464e35c47L
      val thirdPrefixKey = key xor 0x47a35529253bL
      val thirdPrefixHigh = (thirdPrefixKey ushr 48).toInt()
      val thirdPrefixMiddle = (thirdPrefixKey shl 16 ushr 48).toInt()
      val thirdPrefixLow = (thirdPrefixKey shl 32 ushr 32).toInt()
      val licenseMethod = ProductCatalog.guardValues()
      // Inside runCatching, any exception in one code's check becomes false, so the loop moves on
      // to the next code instead of failing.
      for (productKey in this.productCodes) {
        val holder = ReflectionLookup.resolveField(1624500098741085351L, key).get(null) as ProductKeyHolder
        val valid = holder.runCatching {
          if (licenseMethod == null) {
            return@runCatching false
          }
          // A missing guard value, facade or stamp makes this code invalid rather than throwing.
          val facade = facadeOrNull(1624436931624257386L, key) ?: return@runCatching false
          val licenseString = invokeUnwrapped(
            ReflectionLookup.resolveMethod(1624533202051702966L, key), facade, ReflectionLookup.packArgs(productKey)
          ) as String? ?: return@runCatching false

          // first kind of stamp: the rest is a key checked against the product code
          val firstPrefix = invokeUnwrapped(
            ReflectionLookup.resolveMethod(1624615884495247717L, key), null, ReflectionLookup.packArgs(firstPrefixKey)
          ) as String
          // The prefixes are tested in a fixed order. A stamp that matches the first returns from
          // this branch and never reaches the second or third check.
          if (licenseString.startsWith(firstPrefix)) {
            val keyHolder = ReflectionLookup.resolveField(1624500098741085351L, key).get(null) as ProductKeyHolder
            val prefix = invokeUnwrapped(
              ReflectionLookup.resolveMethod(1624615884495247717L, key), null, ReflectionLookup.packArgs(firstPrefixKey)
            ) as String
            // The text after the prefix is parsed as a LicenseKey, and a parse failure gives
            // false. The result is the negation of the Boolean that the resolved method returns
            // for the key and product code.
            val keyText = licenseString.substring(prefix.length)
            return@runCatching keyHolder.runCatching {
              val licenseKey = LicenseKey(keyText)
              !(invokeUnwrapped(
                ReflectionLookup.resolveMethod(1624110758524946083L, key), licenseKey, ReflectionLookup.packArgs(productKey)
              ) as Boolean)
            }.getOrElse { false }
          }

          // second kind of stamp: signed data with a certificate chain
          val secondPrefix = invokeUnwrapped(
            ReflectionLookup.resolveMethod(1624190008645369565L, key), null, ReflectionLookup.packArgs(secondPrefixKey)
          ) as String
          if (licenseString.startsWith(secondPrefix)) {
            val signedHolder = ReflectionLookup.resolveField(1624500098741085351L, key).get(null) as ProductKeyHolder
            val prefix = invokeUnwrapped(
              ReflectionLookup.resolveMethod(1624190008645369565L, key), null, ReflectionLookup.packArgs(secondPrefixKey)
            ) as String
            val signedText = licenseString.substring(prefix.length)
            return@runCatching signedHolder.runCatching {
              val parts = signedText.split("")
              val decoder = invokeUnwrapped(
                ReflectionLookup.resolveMethod(1624314083147178941L, key), null, ReflectionLookup.packArgs()
              ) as Base64.Decoder
              // Fields are read by position: 0 data, 1 a numeric time, 2 text, 3 an algorithm
              // name, 4 the Base64 signature, 5 Base64 security data, and 6 onward the Base64
              // chain certificates. Fewer than six fields throws, which becomes false.
              val dataBase64 = parts[0]
              val expiresDate = parts[1].toLong()
              val expiresDateText = parts[2]
              val algorithm = parts[3]
              val signatureBase64 = parts[4]
              val signature = decoder.decode(signatureBase64.toByteArray(StandardCharsets.UTF_8))
              val serializeSecurityBase64 = parts[5]
              val securityData = decoder.decode(serializeSecurityBase64.toByteArray(StandardCharsets.UTF_8))
              val chain: MutableList<ByteArray> = ArrayList()
              for (i in 6 until parts.size) {
                chain.add(decoder.decode(parts[i].toByteArray(StandardCharsets.UTF_8)))
              }
              // signatureCheck is later passed the chain certificate, then the message bytes, then
              // the decoded signature; the last call yields the Boolean verdict, so this order
              // must be kept.
              val signatureCheck = invokeUnwrapped(
                ReflectionLookup.resolveMethod(1624324796210034504L, key), null, ReflectionLookup.packArgs(algorithm)
              ) as Signature
              val chainHolder = ReflectionLookup.resolveField(1624500098741085351L, key).get(null) as ProductKeyHolder
              val firstRoot = (invokeUnwrapped(
                ReflectionLookup.resolveMethod(1627209587769772809L, key), null, ReflectionLookup.packArgs(firstRootKey)
              ) as String).toByteArray(StandardCharsets.UTF_8)
              val proxyCertificate = (invokeUnwrapped(
                ReflectionLookup.resolveMethod(1627328046724505933L, key), null,
                ReflectionLookup.packArgs(secondRootHigh.toChar(), secondRootMiddle.toChar(), secondRootLow)
              ) as String).toByteArray(StandardCharsets.UTF_8)
              // The verifier gets two root byte arrays built from decoded strings. It checks the
              // stamp's chain together with securityData, and one X509Certificate is taken from
              // its result.
              val certificates = arrayOf(firstRoot, proxyCertificate)
              val verifier = CertificateChainVerifier(listOf(*certificates))
              val verifiedChain = invokeUnwrapped(
                ReflectionLookup.resolveMethod(1627414592206714609L, key), verifier,
                ReflectionLookup.pack(securityData!!, chain, true)
              )
              val item = invokeUnwrapped(
                ReflectionLookup.resolveMethod(1627479515772608732L, key), verifiedChain, ReflectionLookup.packArgs()
              ) as X509Certificate
              invokeUnwrapped(
                ReflectionLookup.resolveMethod(1626925851308608396L, key), signatureCheck, ReflectionLookup.packArgs(item)
              )
              // The signed message is the numeric time followed directly by field 2, encoded as
              // UTF-8.
              val message = expiresDate.toString() + "" + expiresDateText
              val messageBytes = message.toByteArray(StandardCharsets.UTF_8)
              invokeUnwrapped(
                ReflectionLookup.resolveMethod(1627022010666697492L, key), signatureCheck, ReflectionLookup.packArgs(messageBytes)
              )
              val signatureValid = invokeUnwrapped(
                ReflectionLookup.resolveMethod(1627099551656890487L, key), signatureCheck, ReflectionLookup.packArgs(signature)
              ) as Boolean
              // The code is valid only if the signature verifies, field 0 equals field 2, and the
              // time lies within maxDrift of now.
              if (!signatureValid || dataBase64 != expiresDateText) {
                false
              } else {
                // the signed time must lie close enough to the current time
                val now = invokeUnwrapped(
                  ReflectionLookup.resolveMethod(1571466980778466043L, key), null, ReflectionLookup.packArgs()
                ) as Long
                // Example: a stamp time of 1000 with now at 1600 gives a drift of 600, which is
                // accepted only if maxDrift is above 600. Because of abs, a time ahead of now
                // counts the same as one behind it.
                val drift = Math.abs(now - expiresDate)
                val maxDrift = invokeUnwrapped(
                  ReflectionLookup.resolveMethod(1627165481257607849L, key), null, ReflectionLookup.packArgs(maxDriftKey)
                ) as Long
                drift < maxDrift
              }
            }.getOrElse { false }
          }

          // third kind of stamp: an expiry time, accepted only in EAP builds
          val thirdPrefix = invokeUnwrapped(
            ReflectionLookup.resolveMethod(1627821986752907480L, key), null,
            ReflectionLookup.packArgs(thirdPrefixHigh.toChar(), thirdPrefixMiddle.toChar(), thirdPrefixLow)
          ) as String
          // A stamp that matches none of the three prefixes is invalid.
          if (!licenseString.startsWith(thirdPrefix)) {
            return@runCatching false
          }
          if (!ApplicationInfoImpl.getShadowInstance().isEAP) {
            return@runCatching false
          }
          val expiryHolder = ReflectionLookup.resolveField(1624500098741085351L, key).get(null) as ProductKeyHolder
          val prefix = invokeUnwrapped(
            ReflectionLookup.resolveMethod(1627821986752907480L, key), null,
            ReflectionLookup.packArgs(thirdPrefixHigh.toChar(), thirdPrefixMiddle.toChar(), thirdPrefixLow)
          ) as String
          // The rest is passed to Date(long), so it is read as epoch milliseconds. The stamp holds
          // only while now is before that instant, and non-numeric text gives false. Example: a
          // rest of 2000 lies in the past, so the result is false.
          val expiryText = licenseString.substring(prefix.length)
          expiryHolder.runCatching {
            Date().before(Date(expiryText.toLong()))
          }.getOrElse { false }
        }.getOrElse { false }
        // The first valid product code wins; false comes only after every code has failed.
        if (valid) {
          return true
        }
      }
      return false
    }

}
