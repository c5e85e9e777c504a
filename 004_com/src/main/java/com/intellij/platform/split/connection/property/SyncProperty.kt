/*
 * Holds a connection state behind a reentrant lock and fires a signal after each accepted change.
 * Every write goes through one checked transition routine: equal values are ignored, the default
 * state can never be written, and once a failed, completed or cancelled state is reached, later
 * writes are either dropped or throw. The setter accepts a write from any non-terminal state,
 * while trySetValue accepts one only from the default or connecting state. advise hands a
 * subscriber the current value and then subscribes it, all under the lock. The companion builds a
 * table of message strings once and decodes each entry on first use.
 */
package com.intellij.platform.split.connection.property

import com.intellij.openapi.rd.IPropertyViewWithFlow
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.Signal
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class SyncProperty : IProperty<ConnectionState>, IPropertyViewWithFlow<ConnectionState> {
  /**
   * Fired with the new state after a write is accepted and the lock is released; change and advise
   * expose it to listeners.
   */
  private val changeSignal: Signal<ConnectionState> = Signal()
  /**
   * Starts at the default state; the value getter reads it without taking the lock.
   */
  private var current: ConnectionState = DefaultConnectionState
  /**
   * Guards current. It is reentrant because trySetValue holds it while setValueIfDifferent takes
   * it again.
   */
  private val lock = ReentrantLock()

  override val change: ISource<ConnectionState>
    get() = changeSignal

  /**
   * Routes through the value setter, so the same transition checks and signal firing apply.
   */
  override fun set(value: ConnectionState) {
    this.value = value
  }

  /**
   * then runs only if the value was accepted, on the caller's thread, after the change signal has
   * fired.
   */
  fun setValueThen(value: ConnectionState, then: () -> Unit) {
    if (trySetValue(value)) {
      then()
    }
  }

  // Applies the value only while the current value is the default or the connecting state.
  fun trySetValue(value: ConnectionState): Boolean {
    // The state test and the write share one lock hold, so no other thread can move the state
    // between them. A repeat of ConnectingState while connecting still returns false through the
    // equality check.
    val success = lock.withLock {
      if (this.value == DefaultConnectionState || this.value == ConnectingState) setValueIfDifferent(value) else false
    }
    // Rejected or repeated values never reach listeners.
    if (success) {
      changeSignal.fire(value)
    }
    return success
  }

  /**
   * Each call returns a new ConnectionStateValueFlow built over this property.
   */
  override fun asFlow(): Flow<ConnectionState> {
    return ConnectionStateValueFlow(this)
  }

  override var value: ConnectionState
    get() = current
    set(newValue) {
      // Any lock is taken only inside setValueIfDifferent; the signal fires after that lock is
      // released.
      val success = setValueIfDifferent(newValue)
      if (success) {
        changeSignal.fire(newValue)
      }
    }

  /**
   * Returns true only when current actually changes. Checks run in order: equality, then a ban on
   * writing the default, then rules for each terminal state. For example, with current connecting,
   * writing completed stores it and returns true; a later cancelled then returns false and leaves
   * current as completed.
   */
  private fun setValueIfDifferent(newValue: ConnectionState): Boolean {
    // The same key is passed to decrypt for every message lookup in this method.
    val seed = 29508087811510L.toInt()
    lock.withLock {
      // Equality comes first, so repeating any value, including the default, returns false instead
      // of throwing.
      if (current == newValue) return false
      // Throws IllegalStateException; the message is only built when the check fails.
      check(newValue != DefaultConnectionState) {
        decrypt(-1662491880 - 13063, -1662491880 - 21887, seed) + current +
          decrypt(-1662491880 - 13058, -1662491880 - 10337, seed)
      }
      // From a failed state, another failure or a cancellation is silently dropped; completed or
      // connecting throws.
      if (current is FailedState) {
        when (newValue) {
          is DefaultConnectionState -> error(decrypt(-1662491880 - 13057, 1662491880 + 23448, seed))
          is FailedState, is CancelledState -> Unit
          is CompletedState -> error(decrypt(-1662491880 - 13060, -1662491880 - 24863, seed) + current +
                                     decrypt(-1662491880 - 13059, -1662491880 - 24445, seed) + newValue)
          is ConnectingState -> error(decrypt(-1662491880 - 13054, -1662491880 - 10886, seed) + current +
                                      decrypt(-1662491880 - 13053, -1662491880 - 9624, seed) + newValue)
        }
        // Even an allowed write is not stored. A second, different failure leaves the first
        // failure in place and fires nothing.
        return false
      }
      // From completed, cancelled or completed is dropped; failed or connecting throws.
      if (current is CompletedState) {
        when (newValue) {
          is DefaultConnectionState -> error(decrypt(-1662491880 - 13056, 1662491880 + 14645, seed))
          is FailedState -> error(decrypt(-1662491880 - 13054, -1662491880 - 10886, seed) + current +
                                  decrypt(-1662491880 - 13053, -1662491880 - 9624, seed) + newValue)
          is CancelledState, is CompletedState -> Unit
          is ConnectingState -> error(decrypt(-1662491880 - 13054, -1662491880 - 10886, seed) + current +
                                      decrypt(-1662491880 - 13053, -1662491880 - 9624, seed) + newValue)
        }
        return false
      }
      // Cancelled accepts only a repeat of itself, which is dropped; every other state throws.
      if (current is CancelledState) {
        when (newValue) {
          is DefaultConnectionState -> error(decrypt(-1662491880 - 13056, 1662491880 + 14645, seed))
          is FailedState, is ConnectingState, is CompletedState ->
            error(decrypt(-1662491880 - 13054, -1662491880 - 10886, seed) + current +
                  decrypt(-1662491880 - 13053, -1662491880 - 9624, seed) + newValue)
          is CancelledState -> Unit
        }
        return false
      }
      // Reached only when current is none of the three terminal kinds and differs from a
      // non-default newValue.
      current = newValue
      return true
    }
  }

  /**
   * A dead lifetime gets neither the initial call nor a subscription.
   */
  override fun advise(lifetime: Lifetime, handler: (ConnectionState) -> Unit) {
    if (!lifetime.isAlive) {
      return
    }
    // The handler first receives the current value and then joins the change signal, all under the
    // lock. A write by another thread therefore cannot land between the two. The handler runs
    // while the lock is held, and because the lock is reentrant it may write the property.
    lock.withLock {
      handler(value)
      change.advise(lifetime, handler)
    }
  }

  /**
   * Writes the default directly, skipping every transition rule, and fires nothing, so subscribers
   * are not told of the reset.
   */
  fun reset() = lock.withLock {
    current = DefaultConnectionState
  }

  companion object {
    /** Whether [property]'s connection is still live (not yet failed or cancelled), read under its lock. */
    fun readSynchronously(property: SyncProperty): Boolean =
      property.lock.withLock { property.current !is FailedState && property.current != CancelledState }

    /** Whether [property]'s connection is established. */
    fun isPresent(property: SyncProperty): Boolean = property.value == CompletedState

    /**
     * Filled once in init with 13 entries, in the order their segments are read.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Same size as encryptedStrings; a slot stays null until decrypt first decodes it.
     */
    private val stringCache: Array<String?>

    /**
     * Runs two passes over two data blocks, each with its own key. The first segment of each block
     * is 8 characters long. The character right after each segment gives the length of the next
     * one.
     */
    init {
      val strings = arrayOfNulls<String>(13)
      var count = 0
      var data = ""
      var key = 76
      var secondPass = false
      var length = 8
      var index = -1
      // Reads length-prefixed segments from two data blocks and unmasks each one.
      while (true) {
        index++
        val chars = data.substring(index, index + length).toCharArray()
        for (j in chars.indices) {
          // The salt cycles with a period of 7 over positions inside a segment and is combined
          // with the current pass's key.
          val salt = when (j % 7) {
            0 -> 96
            1 -> 78
            2 -> 77
            3 -> 107
            4 -> 125
            5 -> 66
            else -> 41
          }
          chars[j] = (chars[j].code xor (key xor salt)).toChar()
        }
        // Interned and stored at the next free index; count never resets between passes.
        strings[count++] = String(chars).intern()
        index += length
        // If characters remain, the one at index is the next segment's length, and the loop
        // continues from there.
        if (index < data.length) {
          length = data[index].code
          continue
        }
        // The second block ends the loop. Otherwise the state is reset to read the second block
        // with its own key.
        if (secondPass) break
        data = ""
        length = 8
        index = -1
        key = 96
        secondPass = true
      }
      encryptedStrings = strings
      stringCache = arrayOfNulls(13)
    }

    // Decodes an entry of the string table on first use and caches it.
    private fun decrypt(id: Int, seed: Int, key: Int): String {
      // Reduces the id and key to a 16-bit slot number, which must fall within the 13-entry table.
      val slot = (id xor key xor 0xffffbda4.toInt()) and 0xffff
      // Decoding happens only on the first request for a slot; later calls return the cached
      // string.
      if (stringCache[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first character selects a shift from this 256-case table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 86
          1 -> 35
          2 -> 251
          3 -> 241
          4 -> 60
          5 -> 152
          6 -> 16
          7 -> 102
          8 -> 240
          9 -> 74
          10 -> 206
          11 -> 95
          12 -> 67
          13 -> 247
          14 -> 126
          15 -> 180
          16 -> 7
          17 -> 76
          18 -> 13
          19 -> 111
          20 -> 106
          21 -> 140
          22 -> 142
          23 -> 68
          24 -> 36
          25 -> 210
          26 -> 143
          27 -> 213
          28 -> 46
          29 -> 71
          30 -> 1
          31 -> 214
          32 -> 69
          33 -> 202
          34 -> 191
          35 -> 101
          36 -> 167
          37 -> 154
          38 -> 158
          39 -> 242
          40 -> 183
          41 -> 49
          42 -> 244
          43 -> 185
          44 -> 14
          45 -> 159
          46 -> 59
          47 -> 144
          48 -> 166
          49 -> 47
          50 -> 246
          51 -> 212
          52 -> 237
          53 -> 41
          54 -> 19
          55 -> 17
          56 -> 134
          57 -> 171
          58 -> 234
          59 -> 136
          60 -> 181
          61 -> 9
          62 -> 75
          63 -> 131
          64 -> 20
          65 -> 236
          66 -> 89
          67 -> 163
          68 -> 2
          69 -> 200
          70 -> 4
          71 -> 207
          72 -> 139
          73 -> 32
          74 -> 38
          75 -> 50
          76 -> 31
          77 -> 153
          78 -> 0
          79 -> 165
          80 -> 188
          81 -> 114
          82 -> 113
          83 -> 215
          84 -> 44
          85 -> 54
          86 -> 42
          87 -> 162
          88 -> 229
          89 -> 146
          90 -> 62
          91 -> 218
          92 -> 252
          93 -> 150
          94 -> 156
          95 -> 108
          96 -> 45
          97 -> 192
          98 -> 195
          99 -> 130
          100 -> 208
          101 -> 145
          102 -> 225
          103 -> 40
          104 -> 220
          105 -> 92
          106 -> 18
          107 -> 124
          108 -> 232
          109 -> 235
          110 -> 73
          111 -> 184
          112 -> 194
          113 -> 93
          114 -> 78
          115 -> 127
          116 -> 198
          117 -> 209
          118 -> 77
          119 -> 193
          120 -> 249
          121 -> 48
          122 -> 79
          123 -> 5
          124 -> 250
          125 -> 248
          126 -> 39
          127 -> 147
          128 -> 23
          129 -> 117
          130 -> 230
          131 -> 128
          132 -> 109
          133 -> 87
          134 -> 30
          135 -> 189
          136 -> 107
          137 -> 70
          138 -> 96
          139 -> 104
          140 -> 72
          141 -> 118
          142 -> 125
          143 -> 22
          144 -> 176
          145 -> 164
          146 -> 56
          147 -> 137
          148 -> 197
          149 -> 61
          150 -> 254
          151 -> 81
          152 -> 223
          153 -> 196
          154 -> 201
          155 -> 238
          156 -> 26
          157 -> 199
          158 -> 205
          159 -> 116
          160 -> 120
          161 -> 133
          162 -> 138
          163 -> 80
          164 -> 157
          165 -> 43
          166 -> 84
          167 -> 253
          168 -> 63
          169 -> 175
          170 -> 99
          171 -> 149
          172 -> 110
          173 -> 239
          174 -> 123
          175 -> 173
          176 -> 151
          177 -> 11
          178 -> 51
          179 -> 64
          180 -> 53
          181 -> 15
          182 -> 243
          183 -> 57
          184 -> 100
          185 -> 172
          186 -> 97
          187 -> 65
          188 -> 132
          189 -> 25
          190 -> 203
          191 -> 90
          192 -> 83
          193 -> 187
          194 -> 217
          195 -> 219
          196 -> 228
          197 -> 227
          198 -> 161
          199 -> 12
          200 -> 177
          201 -> 103
          202 -> 190
          203 -> 178
          204 -> 226
          205 -> 98
          206 -> 21
          207 -> 233
          208 -> 82
          209 -> 88
          210 -> 52
          211 -> 37
          212 -> 6
          213 -> 115
          214 -> 58
          215 -> 182
          216 -> 3
          217 -> 222
          218 -> 216
          219 -> 160
          220 -> 122
          221 -> 85
          222 -> 8
          223 -> 24
          224 -> 221
          225 -> 141
          226 -> 27
          227 -> 245
          228 -> 112
          229 -> 148
          230 -> 186
          231 -> 255
          232 -> 29
          233 -> 224
          234 -> 135
          235 -> 34
          236 -> 170
          237 -> 174
          238 -> 28
          239 -> 155
          240 -> 231
          241 -> 179
          242 -> 119
          243 -> 121
          244 -> 105
          245 -> 129
          246 -> 33
          247 -> 66
          248 -> 168
          249 -> 10
          250 -> 91
          251 -> 169
          252 -> 211
          253 -> 204
          254 -> 94
          else -> 55
        }
        // The low byte and the second byte of the mixed value, each minus the shift and wrapped
        // into 0..255, start the masks for even and odd positions.
        val mixed = seed xor key
        var even = (mixed and 0xff) - shift
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) {
          odd += 256
        }
        // Each character is XORed with the mask for its parity. That mask is then rotated right by
        // 3 within 8 bits and XORed with the character just produced, so each output depends on
        // earlier output of the same parity.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor even).toChar()
            even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Interned and cached so the next lookup of this slot skips decoding.
        stringCache[slot] = String(chars).intern()
      }
      return stringCache[slot]!!
    }
  }
}
