/*
 * Keeps a connection's state in a shared flow that replays its latest value, starting from
 * NotConnected, and takes new states through a second event flow. Construction launches two
 * coroutines in the supplied scope and hands each one the holder. The companion's getEvents and
 * checkTransition let code outside the class reach the private event flow and the transition
 * rules. isValidTransition sorts each pair of states into four outcomes: accepted, ignored,
 * accepted with an error log, or refused with an exception. Log and error texts come from a string
 * table that the companion fills once when it loads, and each entry is decoded on first use.
 */
package com.intellij.platform.split.connection.state.tracking

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.property.ConnectionState
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Subclasses supply tag and the two handlers. The scope passed in owns the coroutines launched in
 * init, so cancelling it cancels them.
 */
abstract class ConnectionStateHolder(protected val scope: CoroutineScope) {
  /**
   * Replay 1 keeps only the latest state for new collectors. The extra buffer of 10 lets emitters
   * run ahead of slow collectors before emit suspends.
   */
  protected val stateFlow: MutableSharedFlow<ConnectionStateKind> =
    MutableSharedFlow<ConnectionStateKind>(REPLAY, BUFFER_CAPACITY).apply {
      // tryEmit succeeds here because a flow with no subscribers stores the value in its replay
      // slot, so currentState has a value from the start. initialState lives in the companion,
      // which is initialised before any instance exists.
      tryEmit(initialState)
    }

  /**
   * Sized like stateFlow but not seeded, so a collector gets nothing until publishState emits.
   * After that, it replays the last published state.
   */
  private val eventFlow: MutableSharedFlow<ConnectionStateKind> =
    MutableSharedFlow(REPLAY, BUFFER_CAPACITY)

  /** Prefix for this holder's debug log messages. */
  abstract val tag: String

  /** Handles a new connection state. */
  abstract suspend fun onStateChange(state: ConnectionStateKind)

  /** Handles an exit with the given code and message. */
  abstract suspend fun onExit(exitCode: Int, message: String?)

  /**
   * Kotlin runs property initialisers and init blocks in declaration order, so this block runs
   * after stateFlow and eventFlow are set. Moving it above them could hand the coroutines a holder
   * whose flows are still unset.
   */
  init {
    // Both coroutines receive this holder and run concurrently within scope. Whether one starts
    // before the other depends on the scope's dispatcher, not on the order of these calls.
    scope.launch(
      block = ConnectionStateObserver(holder = this),
    )
    scope.launch(
      block = SessionEventLoop(holder = this),
    )

    // CURRENT_PROJECT stays null until setStrings stores an array, so this call happens only for
    // holders built after a non-null setStrings. Each such construction passes a fresh array of
    // four nulls.
    if (getStrings() != null) {
      ConnectionState.initStrings(arrayOfNulls<String>(4))
    }
  }

  /**
   * Read-only view of stateFlow: collectors get the replayed latest state first, but they cannot
   * emit through it.
   */
  fun getStates(): SharedFlow<ConnectionStateKind> = stateFlow.asSharedFlow()

  /**
   * Writes to eventFlow only. stateFlow, which getStates and currentState read, changes only
   * through code that can reach it, such as subclasses through its protected access. emit suspends
   * while a collector lags and eventFlow's replay slot and ten extra slots are full.
   */
  internal suspend fun publishState(state: ConnectionStateKind) {
    // Only the low 32 bits of this value reach decrypt, through toInt().
    val seed = 66700358747491L
    // When debug logging is off, the check skips both decoding the text and building the message.
    if (logger.isDebugEnabled) {
      // The message is tag, then a fragment decoded from the string table, then the state's
      // toString.
      logger.debug("$tag${decrypt(483386160 - 40233, 483386160 - 45330, seed.toInt())}$state", null)
    }

    eventFlow.emit(state)
  }

  /**
   * stateFlow replays one value and is seeded at construction, so first() returns the latest
   * replayed state at once instead of waiting for a new emission.
   */
  suspend fun currentState(): ConnectionStateKind =
    stateFlow.first()

  /**
   * A true result accepts the change and false ignores it. logTransition accepts the change but
   * logs an error, and the reject helpers throw IllegalStateException through error(). Any move to
   * NotConnected throws, and so does any move out of Terminated. Repeating the current state
   * returns false, except NotConnected to NotConnected, which throws. For example, Connected to
   * Connecting logs an error and returns true, while Connected to Faulted returns true silently.
   */
  private fun isValidTransition(currentValue: ConnectionStateKind, newValue: ConnectionStateKind): Boolean {
    val seed = 64499535560494L
    if (logger.isDebugEnabled) {
      logger.debug(
        "$tag${decrypt(-2011662360 - -1121, -2011662360 - 14346, seed.toInt())}$currentValue" +
          "${decrypt(-2011662360 - -1120, 2011662360 + 11197, seed.toInt())}$newValue",
        null,
      )
    }

    // The outer when has no else, so it must name every kind of ConnectionStateKind. Each inner
    // else covers the kinds its branch does not name, such as Terminated in the Faulted, Closed
    // and Declined branches.
    return when (currentValue) {
      is ConnectionStateKind.NotConnected -> when (newValue) {
        is ConnectionStateKind.NotConnected -> rejectTransition(currentValue, newValue)
        is ConnectionStateKind.Connecting -> true
        else -> logTransition(currentValue, newValue)
      }

      is ConnectionStateKind.Connecting -> when (newValue) {
        is ConnectionStateKind.NotConnected -> rejectTransition(currentValue, newValue)
        is ConnectionStateKind.Connecting -> false
        else -> true
      }

      is ConnectionStateKind.Connected -> when (newValue) {
        is ConnectionStateKind.NotConnected -> rejectTransition(currentValue, newValue)
        is ConnectionStateKind.Connecting -> logTransition(currentValue, newValue)
        is ConnectionStateKind.Connected -> false
        else -> true
      }

      is ConnectionStateKind.Faulted -> when (newValue) {
        is ConnectionStateKind.NotConnected -> rejectTransition(currentValue, newValue)
        is ConnectionStateKind.Connecting -> true
        is ConnectionStateKind.Connected -> logTransition(currentValue, newValue)
        is ConnectionStateKind.Faulted -> false
        is ConnectionStateKind.Closed -> logTransition(currentValue, newValue)
        is ConnectionStateKind.Declined -> logTransition(currentValue, newValue)
        else -> true
      }

      is ConnectionStateKind.Closed -> when (newValue) {
        is ConnectionStateKind.NotConnected -> rejectTransition(currentValue, newValue)
        is ConnectionStateKind.Connecting -> true
        is ConnectionStateKind.Connected -> logTransition(currentValue, newValue)
        is ConnectionStateKind.Faulted -> logTransition(currentValue, newValue)
        is ConnectionStateKind.Closed -> false
        is ConnectionStateKind.Declined -> logTransition(currentValue, newValue)
        else -> true
      }

      is ConnectionStateKind.Declined -> when (newValue) {
        is ConnectionStateKind.NotConnected -> rejectTransition(currentValue, newValue)
        is ConnectionStateKind.Connecting -> true
        is ConnectionStateKind.Connected -> logTransition(currentValue, newValue)
        is ConnectionStateKind.Faulted -> logTransition(currentValue, newValue)
        is ConnectionStateKind.Closed -> logTransition(currentValue, newValue)
        is ConnectionStateKind.Declined -> false
        else -> true
      }

      is ConnectionStateKind.Terminated -> when (newValue) {
        is ConnectionStateKind.Terminated -> false
        else -> rejectTransitionFromTerminated(currentValue, newValue)
      }
    }
  }

  /**
   * The parameter is typed as NotConnected, so this helper serves only moves into NotConnected.
   * Its Nothing return type lets it stand as a Boolean branch of the when, even though error()
   * always throws.
   */
  private fun rejectTransition(currentState: ConnectionStateKind, newState: ConnectionStateKind.NotConnected): Nothing {
    val seed = 133835337733607L
    error(
      "${decrypt(138147780 + 24258, 138147780 + 20824, seed.toInt())}$currentState" +
        "${decrypt(138147780 + 24259, 138147780 + 21600, seed.toInt())}$newState"
    )
  }

  /**
   * Handles moves that are allowed but unexpected: the error is logged and the transition still
   * goes through, unlike with the reject helpers.
   */
  private fun logTransition(currentState: ConnectionStateKind, newState: ConnectionStateKind): Boolean {
    val seed = 5972465737150L
    logger.error(
      "${decrypt(1833800370 - 29653, -1833800370 - -16608, seed.toInt())}$currentState" +
        "${decrypt(1833800370 - 29652, 1833800370 - 36405, seed.toInt())}$newState"
    )
    return true
  }

  /**
   * Called for every target except Terminated once the current state is Terminated, so Terminated
   * has no way out. It throws through error().
   */
  private fun rejectTransitionFromTerminated(currentState: ConnectionStateKind.Terminated, newState: ConnectionStateKind): Nothing {
    val seed = 100923555812850L
    error(
      "${decrypt(-414312270 - -15838, -414312270 - -11265, seed.toInt())}$currentState" +
        "${decrypt(-414312270 - -15840, -414312270 - -13183, seed.toInt())}$newState"
    )
  }

  /**
   * Holds state shared by all holders: the string tables, the logger, and CURRENT_PROJECT, which
   * setStrings and getStrings read and write for every instance at once.
   */
  companion object {
    private const val REPLAY: Int = 1
    private const val BUFFER_CAPACITY: Int = 10

    /**
     * Filled once when the companion is initialised. decrypt reads entries by slot and requires
     * the slot's entry to be non-null.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Per-slot cache of decoded text, the same size as encryptedStrings. A null entry means that
     * slot has not been decoded yet.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(9)

    private val initialState: ConnectionStateKind = ConnectionStateKind.NotConnected
    /**
     * One logger shared by all subclasses. It is keyed on the companion class, not on the concrete
     * subclass.
     */
    private val logger: Logger = Logger.getInstance(ConnectionStateHolder.Companion::class.java)

    /**
     * Exposes the private eventFlow, emit included, to any code that holds a reference to a
     * holder.
     */
    fun getEvents(holder: ConnectionStateHolder): MutableSharedFlow<ConnectionStateKind> =
      holder.eventFlow

    fun getLogger(): Logger =
      logger

    /**
     * Lets outside code run the private transition check. It throws or logs exactly as
     * isValidTransition does.
     */
    fun checkTransition(holder: ConnectionStateHolder, currentValue: ConnectionStateKind, newValue: ConnectionStateKind): Boolean =
      holder.isValidTransition(currentValue, newValue)

    @JvmStatic
    fun setStrings(strings: Array<String?>?) {
      CURRENT_PROJECT = strings
    }

    @JvmStatic
    fun getStrings(): Array<String?>? =
      CURRENT_PROJECT

    private var CURRENT_PROJECT: Array<String?>? = null

    /**
     * Fills a 9-entry table from two blocks. The count returned by the first unpackInto becomes
     * the start index of the second, so the two blocks fill consecutive slots.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(9)
      val count = unpackInto(strings, 0, "", 14, 50)
      // '"'.code is 34, the length of this block's first entry.
      unpackInto(strings, count, "", '"'.code, 85)
      return strings
    }

    // Each block holds length-prefixed entries; the first entry's length is passed in.
    private fun unpackInto(strings: Array<String?>, start: Int, block: String, firstLength: Int, key: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      // Each pass decodes one entry, then reads the next entry's length from the single character
      // that follows it. For a 3-char entry, a char with code 2 and two more chars, with
      // firstLength 3: the first entry is chars 0 to 2, offset moves to 3, length 2 is read, and
      // offset becomes 4. The second entry is chars 4 to 5, then offset 6 ends the loop with count
      // up by 2. The last entry must end exactly at the block's end, or substring throws.
      while (true) {
        strings[count++] = decodeChunk(block.substring(offset, offset + length), key)
        offset += length
        if (offset >= block.length) {
          break
        }
        length = block[offset].code
        offset++
      }
      // Returns the index after the last slot written, which the caller uses as the next start.
      return count
    }

    /**
     * Each character is XORed with key XOR a mask chosen by its position modulo 7, so positions 0
     * and 7 share a mask, as do positions 1 and 8.
     */
    private fun decodeChunk(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      var index = 0
      // A do-while runs its body before testing, so the chunk must be non-empty or index 0 is out
      // of bounds.
      do {
        val mask = when (index % 7) {
          0 -> 115
          1 -> 46
          2 -> 119
          3 -> 47
          4 -> 36
          5 -> 18
          else -> 29
        }
        // XOR is its own inverse, so applying the same key and mask again restores the input.
        chars[index] = (chars[index].code xor (key xor mask)).toChar()
        index++
      } while (index < chars.size)
      // intern() makes equal decoded strings share one instance.
      return String(chars).intern()
    }

    // Decodes an entry of the packed string table once and caches the result.
    private fun decrypt(indexKey: Int, cipherKey: Int, seed: Int): String {
      // Only the low 16 bits of the combined value are kept. The result must lie in 0 to 8 to
      // address the 9-entry tables, or the array access throws.
      val slot = (indexKey xor seed xor 0xffffc365.toInt()) and 0xffff
      // The cache is checked and then written without locking, so concurrent first calls may both
      // decode the slot. Decoding is deterministic, so they store equal strings.
      if (decryptedStrings[slot] == null) {
        val charArray = encryptedStrings[slot]!!.toCharArray()
        // The first character's low byte picks a substitution value from the table below. That
        // character is still decoded in the loop as position 0.
        var shift = charArray[0].code
        when (shift and 255) {
          0 -> {
            shift = 109
          }

          1 -> {
            shift = 131
          }

          2 -> {
            shift = 30
          }

          3 -> {
            shift = 64
          }

          4 -> {
            shift = 249
          }

          5 -> {
            shift = 62
          }

          6 -> {
            shift = 78
          }

          7 -> {
            shift = 125
          }

          8 -> {
            shift = 12
          }

          9 -> {
            shift = 98
          }

          10 -> {
            shift = 178
          }

          11 -> {
            shift = 245
          }

          12 -> {
            shift = 11
          }

          13 -> {
            shift = 80
          }

          14 -> {
            shift = 77
          }

          15 -> {
            shift = 8
          }

          16 -> {
            shift = 172
          }

          17 -> {
            shift = 246
          }

          18 -> {
            shift = 137
          }

          19 -> {
            shift = 60
          }

          20 -> {
            shift = 0
          }

          21 -> {
            shift = 104
          }

          22 -> {
            shift = 211
          }

          23 -> {
            shift = 226
          }

          24 -> {
            shift = 146
          }

          25 -> {
            shift = 10
          }

          26 -> {
            shift = 68
          }

          27 -> {
            shift = 200
          }

          28 -> {
            shift = 47
          }

          29 -> {
            shift = 79
          }

          30 -> {
            shift = 197
          }

          31 -> {
            shift = 14
          }

          32 -> {
            shift = 87
          }

          33 -> {
            shift = 144
          }

          34 -> {
            shift = 111
          }

          35 -> {
            shift = 223
          }

          36 -> {
            shift = 251
          }

          37 -> {
            shift = 23
          }

          38 -> {
            shift = 218
          }

          39 -> {
            shift = 193
          }

          40 -> {
            shift = 97
          }

          41 -> {
            shift = 203
          }

          42 -> {
            shift = 212
          }

          43 -> {
            shift = 201
          }

          44 -> {
            shift = 162
          }

          45 -> {
            shift = 28
          }

          46 -> {
            shift = 227
          }

          47 -> {
            shift = 177
          }

          48 -> {
            shift = 158
          }

          49 -> {
            shift = 123
          }

          50 -> {
            shift = 26
          }

          51 -> {
            shift = 140
          }

          52 -> {
            shift = 84
          }

          53 -> {
            shift = 5
          }

          54 -> {
            shift = 229
          }

          55 -> {
            shift = 126
          }

          56 -> {
            shift = 116
          }

          57 -> {
            shift = 46
          }

          58 -> {
            shift = 91
          }

          59 -> {
            shift = 155
          }

          60 -> {
            shift = 128
          }

          61 -> {
            shift = 219
          }

          62 -> {
            shift = 157
          }

          63 -> {
            shift = 147
          }

          64 -> {
            shift = 215
          }

          65 -> {
            shift = 51
          }

          66 -> {
            shift = 176
          }

          67 -> {
            shift = 190
          }

          68 -> {
            shift = 252
          }

          69 -> {
            shift = 107
          }

          70 -> {
            shift = 242
          }

          71 -> {
            shift = 45
          }

          72 -> {
            shift = 235
          }

          73 -> {
            shift = 143
          }

          74 -> {
            shift = 221
          }

          75 -> {
            shift = 100
          }

          76 -> {
            shift = 206
          }

          77 -> {
            shift = 185
          }

          78 -> {
            shift = 65
          }

          79 -> {
            shift = 44
          }

          80 -> {
            shift = 76
          }

          81 -> {
            shift = 99
          }

          82 -> {
            shift = 124
          }

          83 -> {
            shift = 1
          }

          84 -> {
            shift = 237
          }

          85 -> {
            shift = 202
          }

          86 -> {
            shift = 32
          }

          87 -> {
            shift = 239
          }

          88 -> {
            shift = 189
          }

          89 -> {
            shift = 174
          }

          90 -> {
            shift = 148
          }

          91 -> {
            shift = 149
          }

          92 -> {
            shift = 150
          }

          93 -> {
            shift = 136
          }

          94 -> {
            shift = 243
          }

          95 -> {
            shift = 138
          }

          96 -> {
            shift = 40
          }

          97 -> {
            shift = 122
          }

          98 -> {
            shift = 194
          }

          99 -> {
            shift = 74
          }

          100 -> {
            shift = 169
          }

          101 -> {
            shift = 22
          }

          102 -> {
            shift = 210
          }

          103 -> {
            shift = 207
          }

          104 -> {
            shift = 134
          }

          105 -> {
            shift = 50
          }

          106 -> {
            shift = 27
          }

          107 -> {
            shift = 34
          }

          108 -> {
            shift = 127
          }

          109 -> {
            shift = 20
          }

          110 -> {
            shift = 121
          }

          111 -> {
            shift = 114
          }

          112 -> {
            shift = 25
          }

          113 -> {
            shift = 49
          }

          114 -> {
            shift = 6
          }

          115 -> {
            shift = 171
          }

          116 -> {
            shift = 241
          }

          117 -> {
            shift = 21
          }

          118 -> {
            shift = 2
          }

          119 -> {
            shift = 102
          }

          120 -> {
            shift = 163
          }

          121 -> {
            shift = 222
          }

          122 -> {
            shift = 132
          }

          123 -> {
            shift = 156
          }

          124 -> {
            shift = 216
          }

          125 -> {
            shift = 101
          }

          126 -> {
            shift = 41
          }

          127 -> {
            shift = 53
          }

          128 -> {
            shift = 19
          }

          129 -> {
            shift = 9
          }

          130 -> {
            shift = 95
          }

          131 -> {
            shift = 59
          }

          132 -> {
            shift = 170
          }

          133 -> {
            shift = 33
          }

          134 -> {
            shift = 48
          }

          135 -> {
            shift = 39
          }

          136 -> {
            shift = 186
          }

          137 -> {
            shift = 54
          }

          138 -> {
            shift = 238
          }

          139 -> {
            shift = 199
          }

          140 -> {
            shift = 90
          }

          141 -> {
            shift = 72
          }

          142 -> {
            shift = 66
          }

          143 -> {
            shift = 83
          }

          144 -> {
            shift = 183
          }

          145 -> {
            shift = 233
          }

          146 -> {
            shift = 52
          }

          147 -> {
            shift = 113
          }

          148 -> {
            shift = 82
          }

          149 -> {
            shift = 198
          }

          150 -> {
            shift = 133
          }

          151 -> {
            shift = 108
          }

          152 -> {
            shift = 154
          }

          153 -> {
            shift = 7
          }

          154 -> {
            shift = 191
          }

          155 -> {
            shift = 141
          }

          156 -> {
            shift = 195
          }

          157 -> {
            shift = 255
          }

          158 -> {
            shift = 166
          }

          159 -> {
            shift = 31
          }

          160 -> {
            shift = 248
          }

          161 -> {
            shift = 56
          }

          162 -> {
            shift = 129
          }

          163 -> {
            shift = 110
          }

          164 -> {
            shift = 105
          }

          165 -> {
            shift = 35
          }

          166 -> {
            shift = 184
          }

          167 -> {
            shift = 29
          }

          168 -> {
            shift = 17
          }

          169 -> {
            shift = 75
          }

          170 -> {
            shift = 253
          }

          171 -> {
            shift = 182
          }

          172 -> {
            shift = 61
          }

          173 -> {
            shift = 205
          }

          174 -> {
            shift = 232
          }

          175 -> {
            shift = 96
          }

          176 -> {
            shift = 165
          }

          177 -> {
            shift = 94
          }

          178 -> {
            shift = 89
          }

          179 -> {
            shift = 24
          }

          180 -> {
            shift = 230
          }

          181 -> {
            shift = 220
          }

          182 -> {
            shift = 18
          }

          183 -> {
            shift = 92
          }

          184 -> {
            shift = 88
          }

          185 -> {
            shift = 139
          }

          186 -> {
            shift = 180
          }

          187 -> {
            shift = 81
          }

          188 -> {
            shift = 4
          }

          189 -> {
            shift = 224
          }

          190 -> {
            shift = 36
          }

          191 -> {
            shift = 175
          }

          192 -> {
            shift = 181
          }

          193 -> {
            shift = 254
          }

          194 -> {
            shift = 164
          }

          195 -> {
            shift = 16
          }

          196 -> {
            shift = 168
          }

          197 -> {
            shift = 57
          }

          198 -> {
            shift = 135
          }

          199 -> {
            shift = 67
          }

          200 -> {
            shift = 167
          }

          201 -> {
            shift = 55
          }

          202 -> {
            shift = 70
          }

          203 -> {
            shift = 187
          }

          204 -> {
            shift = 159
          }

          205 -> {
            shift = 234
          }

          206 -> {
            shift = 103
          }

          207 -> {
            shift = 119
          }

          208 -> {
            shift = 117
          }

          209 -> {
            shift = 244
          }

          210 -> {
            shift = 15
          }

          211 -> {
            shift = 213
          }

          212 -> {
            shift = 42
          }

          213 -> {
            shift = 152
          }

          214 -> {
            shift = 214
          }

          215 -> {
            shift = 106
          }

          216 -> {
            shift = 225
          }

          217 -> {
            shift = 173
          }

          218 -> {
            shift = 240
          }

          219 -> {
            shift = 228
          }

          220 -> {
            shift = 217
          }

          221 -> {
            shift = 118
          }

          222 -> {
            shift = 209
          }

          223 -> {
            shift = 161
          }

          224 -> {
            shift = 192
          }

          225 -> {
            shift = 142
          }

          226 -> {
            shift = 73
          }

          227 -> {
            shift = 37
          }

          228 -> {
            shift = 13
          }

          229 -> {
            shift = 63
          }

          230 -> {
            shift = 58
          }

          231 -> {
            shift = 188
          }

          232 -> {
            shift = 153
          }

          233 -> {
            shift = 236
          }

          234 -> {
            shift = 160
          }

          235 -> {
            shift = 85
          }

          236 -> {
            shift = 208
          }

          237 -> {
            shift = 145
          }

          238 -> {
            shift = 196
          }

          239 -> {
            shift = 250
          }

          240 -> {
            shift = 231
          }

          241 -> {
            shift = 151
          }

          242 -> {
            shift = 38
          }

          243 -> {
            shift = 112
          }

          244 -> {
            shift = 130
          }

          245 -> {
            shift = 115
          }

          246 -> {
            shift = 69
          }

          247 -> {
            shift = 179
          }

          248 -> {
            shift = 71
          }

          249 -> {
            shift = 3
          }

          250 -> {
            shift = 86
          }

          251 -> {
            shift = 120
          }

          252 -> {
            shift = 93
          }

          253 -> {
            shift = 204
          }

          254 -> {
            shift = 247
          }

          else -> {
            // Reached only for 255: shift and 255 lies in 0 to 255, and 0 through 254 are listed
            // above.
            shift = 43
          }
        }

        // The low byte of mixedKey seeds the key for even positions and the next byte seeds the
        // key for odd positions. Each is lowered by shift and wrapped into 0 to 255; for example,
        // a low byte of 10 with shift 30 gives -20, which becomes 236.
        val mixedKey = cipherKey xor seed
        var evenKey = (mixedKey and 255) - shift
        if (evenKey < 0) {
          evenKey += 256
        }

        var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }

        // Even and odd positions use separate rolling keys, so each key advances only on its own
        // positions.
        for (position in charArray.indices) {
          if (position % 2 == 0) {
            charArray[position] = (charArray[position].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and mixed with the character just
            // decoded, so each later character depends on all earlier ones of the same parity. For
            // key 1, 1 ushr 3 is 0 and 1 shl 5 is 32, giving 32 before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor charArray[position].code) and 255
          } else {
            charArray[position] = (charArray[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor charArray[position].code) and 255
          }
        }

        // Interning the decoded text lets every later call for this slot return the same instance.
        decryptedStrings[slot] = String(charArray).intern()
      }

      // The slot is non-null here, either from the cache or from the store just above.
      return decryptedStrings[slot]!!
    }
  }
}
