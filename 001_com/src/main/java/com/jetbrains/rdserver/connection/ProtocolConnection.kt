/*
 * Tracks one session's incoming connection attempts, which may arrive over several wires, asks the
 * host for confirmation once, and settles on one wire. Each connect call records its wire in
 * pendingWires and asks for confirmation once, handing stateFuture to the host. The first wire
 * that needs confirmation becomes activeWire. When stateFuture completes, the init handler either
 * completes resultFuture with no wire (DECLINED, GUEST) or with a chosen wire through handleState.
 * Every future returned by connect maps that shared result to a per-wire value of c in
 * decideAccept. Once the result is known, the lifetime follows the chosen wire, and its
 * termination reports this object to host.connectionTerminated.
 */
package com.jetbrains.rdserver.connection

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.t.c
import com.intellij.platform.split.connection.t.j
import com.jetbrains.rd.platform.util.delayFuture
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.session.SessionContext
import com.jetbrains.rdserver.session.SessionHost
import java.time.Duration
import java.util.ArrayList
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean

class ProtocolConnection(
  val host: SessionHost,
  val context: SessionContext,
  private val isIncoming: Boolean
) {
  val sessionId: String = context.sessionId
  val sessionName: String = context.sessionName
  private val lifetime = LifetimeDefinition()
  /**
   * Passed to host.askForConfirmationIfNeeded, the only place shown where it leaves this class;
   * its completion drives the handler registered in init.
   */
  private val stateFuture: CompletableFuture<ConfirmationState> = CompletableFuture()
  /**
   * Holds the chosen wire, or null when the state is DECLINED or GUEST, together with the state.
   * Later complete calls are ignored and handleState checks isDone, so the first result stands.
   */
  private val resultFuture: CompletableFuture<Pair<j?, ConfirmationState>> = CompletableFuture()
  /**
   * Every wire passed to connect, in arrival order; handleState falls back to its first element
   * when no wire needed confirmation.
   */
  private val pendingWires = ArrayList<j>()
  /**
   * Lets only the first connect call reach the host, so later wires share the same pending
   * stateFuture.
   */
  private val confirmationAsked = AtomicBoolean()
  /**
   * First wire for which isConfirmationRequired returned true; it is never reset.
   */
  private var activeWire: j? = null

  init {
    // Example: DECLINED completes the result with (null, DECLINED), so every connect future
    // resolves to c.USER_DECLINED, because decideAccept treats a null selection as applying to
    // every wire.
    stateFuture.thenAccept { state ->
      when (state) {
        ConfirmationState.DECLINED, ConfirmationState.GUEST -> resultFuture.complete(Pair(null, state))
        else -> if (activeWire == null) {
          // no wire picked yet: wait before completing with the first pending wire
          delayFuture(Duration.ofSeconds(2)).thenAccept { handleState(state!!) }
        } else {
          handleState(state!!)
        }
      }
    }

    // Runs when close is called or when the chosen wire's t() leaves both accepted values, and
    // hands this connection back to the host.
    lifetime.onTermination {
      val key = 51379371231939L.toInt()
      LOG.debug { decryptString(1322528500, -1322538718, key) + sessionId + decryptString(1322528501, 1322543365, key) }
      host.connectionTerminated(this)
    }

    // Binds the connection's life to the selected wire once a result exists; with no wire
    // selected, the lifetime ends at once.
    resultFuture.handle { pair, _ ->
      val (wire, _) = pair
      val status = wire?.t()
      if (status != null) {
        // the connection ends as soon as the chosen wire leaves both accepted statuses
        status.advise(lifetime.lifetime) { connectionStatus ->
          if (connectionStatus != com.intellij.platform.split.connection.t.a.m
              && connectionStatus != com.intellij.platform.split.connection.t.J.m) {
            lifetime.terminate()
          }
        }
        Unit
      } else {
        lifetime.terminate()
      }
    }
  }

  /**
   * Ends the lifetime, which runs the termination handler registered in init.
   */
  fun close() {
    lifetime.terminate()
  }

  /**
   * Prefers activeWire and otherwise takes the first pending wire. It may be called both from
   * connect and from the delayed path; whichever runs second finds resultFuture done and returns.
   */
  private fun handleState(state: ConfirmationState) {
    val key = 26954671383217L.toInt()
    if (resultFuture.isDone) return

    val wire = activeWire ?: pendingWires.first()
    LOG.debug { decryptString(543360650, 543367975, key) + wire.t() + decryptString(543360651, 543386434, key) + sessionId }
    resultFuture.complete(Pair(wire, state))
  }

  private fun askForConfirmation(context: SessionContext, wire: j) {
    // Only the caller that flips the flag from false to true asks the host.
    if (!confirmationAsked.compareAndSet(false, true)) return
    host.askForConfirmationIfNeeded(sessionId, context, wire, stateFuture)
  }

  /**
   * Returns true only when both t() steps are non-null and the last t() is true; any null step
   * means no confirmation is required.
   */
  private fun isConfirmationRequired(wire: j): Boolean {
    val protocolSettings = wire.t() ?: return false
    val options = protocolSettings.t() ?: return false
    return options.t()
  }

  /**
   * Returns this wire's own view of the shared decision. The order of steps matters: activeWire is
   * set first, then the wire joins pendingWires, and only then is the host asked.
   */
  fun connect(wire: j, context: SessionContext): CompletableFuture<c> {
    val key = 88922602794850L.toInt()
    if (isConfirmationRequired(wire)) {
      // the first wire that needs confirmation becomes the active one
      if (activeWire == null) {
        LOG.debug { decryptString(400100189, -400111958, key) + wire.t() + decryptString(400100188, 400113655, key) }
        activeWire = wire

        // Confirmation may already be answered by an earlier wire; the result is then completed
        // right away with this wire, and the pending two-second delay later finds it done.
        if(stateFuture.isDone){
          LOG.debug { decryptString(400100179, -400099978, key) + stateFuture.get() }
          handleState(stateFuture.get())
        }
      }
    }

    // Concurrent connect calls append under this lock.
    synchronized(pendingWires) {
      pendingWires.add(wire)
    }

    LOG.debug { decryptString(400100177, -400106792, key) + wire.t() + decryptString(400100176, 400103532, key) + sessionId + "" }

    // The wire is already in pendingWires, so even if stateFuture completes during this call,
    // handleState has a wire to fall back on.
    askForConfirmation(context, wire)

    // Each caller gets a separate derived future; the exception argument is passed on but not used
    // by decideAccept.
    return resultFuture.handle { pair, e -> decideAccept(wire, pair, e) }
  }

  /**
   * Example: wires A and B connect, A is selected and the state is ACCEPTED. A gets c.ACCEPTED and
   * B gets c.DECLINED whatever the state. With the state PASSWORD, A gets c.PASSWORD_REQUIRED.
   */
  private fun decideAccept(wire: j, pair: Pair<j?, ConfirmationState>, e: Throwable?): c {
    val (selectedWire, state) = pair
    val key = 59702961484079L.toInt()
    LOG.debug {
      decryptString(1378899207, 1378910124, key) + wire.t() +
      decryptString(1378899204, -1378895002, key) + selectedWire?.t() +
      decryptString(1378899205, 1378893186, key) + state + ""
    }
    // Compares by identity, so only the exact object chosen counts; a null selection counts for
    // every wire.
    val isSelected = selectedWire === wire || selectedWire == null

    LOG.debug { decryptString(1378899202, -1378905588, key) + isSelected }

    if (!isSelected) {
      return c.DECLINED
    } else {

      // As an expression, this when must be exhaustive, so these four branches cover every
      // ConfirmationState value.
      return when (state) {
        ConfirmationState.DECLINED -> c.USER_DECLINED
        ConfirmationState.GUEST -> c.GUEST_LIMIT_REACHED
        ConfirmationState.ACCEPTED -> c.ACCEPTED
        ConfirmationState.PASSWORD -> c.PASSWORD_REQUIRED
      }
    }
  }

  /**
   * Log texts are decoded on demand and cached per index; the cache and LOG are shared by all
   * instances.
   */
  companion object{
    // log texts are kept encoded and decoded on first use
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Has the same size as encodedStrings, so any index valid for one is valid for the other.
     */
    private val decodedStrings = arrayOfNulls<String>(22)
    private val LOG = Logger.getInstance(ProtocolConnection::class.java)

    // two packed blobs of length-prefixed segments, each char masked by its position
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(22)
      var count = 0
      var blob = ""
      var mask = 34
      var segmentLength = 17
      var position = -1
      var secondPass = false
      while (true) {
        position++
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        for (k in chars.indices) {
          chars[k] = (chars[k].code xor (mask xor segmentMask(k % 7))).toChar()
        }
        strings[count++] = String(chars).intern()
        position += segmentLength
        if (position < blob.length) {
          segmentLength = blob[position].code
          continue
        }
        if (secondPass) return strings
        blob = ""
        segmentLength = 36
        position = -1
        mask = 39
        secondPass = true
      }
    }

    /**
     * Indexed with k % 7, so the per-character mask repeats every seven characters.
     */
    private fun segmentMask(index: Int): Int = when (index) {
      0 -> 85; 1 -> 90; 2 -> 30; 3 -> 122; 4 -> 81; 5 -> 22
      else -> 14
    }

    /**
     * Decodes the entry at the derived index once and caches it. It keeps two running keys, one
     * for even and one for odd positions, each built from seed xor key and shifted down by an
     * offset taken from the first character.
     */
    private fun decryptString(selector: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept; the result must fall within the 22 entries or the lookup
      // throws.
      val index = (selector xor key xor 0xffffe439.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val offset = offsetFor(chars[0].code and 0xff)
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - offset
        // Wrapping keeps each running key within 0..255 after the offset is subtracted.
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        for (k in chars.indices) {
          if (k % 2 == 0) {
            chars[k] = (chars[k].code xor evenKey).toChar()
            // Rotates the 8-bit key right by three and mixes in the character just decoded, so
            // each character's key depends on the previous one of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
          } else {
            chars[k] = (chars[k].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
          }
        }
        // Interned and stored, so later calls with the same index skip decoding.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    /**
     * Maps the low byte of an entry's first character to the offset subtracted from both running
     * keys; codes outside the listed ones give 115.
     */
    private fun offsetFor(code: Int): Int = when (code) {
      0 -> 26; 1 -> 136; 2 -> 221; 3 -> 216; 4 -> 3; 5 -> 194; 6 -> 171; 7 -> 203
      8 -> 224; 9 -> 192; 10 -> 11; 11 -> 191; 12 -> 177; 13 -> 85; 14 -> 128; 15 -> 246
      16 -> 49; 17 -> 204; 18 -> 222; 19 -> 96; 20 -> 116; 21 -> 94; 22 -> 109; 23 -> 34
      24 -> 58; 25 -> 54; 26 -> 170; 27 -> 241; 28 -> 134; 29 -> 77; 30 -> 39; 31 -> 63
      32 -> 84; 33 -> 208; 34 -> 212; 35 -> 113; 36 -> 101; 37 -> 144; 38 -> 120; 39 -> 187
      40 -> 112; 41 -> 234; 42 -> 95; 43 -> 68; 44 -> 237; 45 -> 55; 46 -> 254; 47 -> 227
      48 -> 211; 49 -> 199; 50 -> 24; 51 -> 83; 52 -> 161; 53 -> 30; 54 -> 119; 55 -> 225
      56 -> 242; 57 -> 20; 58 -> 140; 59 -> 66; 60 -> 206; 61 -> 122; 62 -> 181; 63 -> 214
      64 -> 32; 65 -> 223; 66 -> 149; 67 -> 249; 68 -> 139; 69 -> 80; 70 -> 44; 71 -> 198
      72 -> 127; 73 -> 231; 74 -> 21; 75 -> 150; 76 -> 72; 77 -> 89; 78 -> 173; 79 -> 42
      80 -> 27; 81 -> 97; 82 -> 230; 83 -> 117; 84 -> 47; 85 -> 245; 86 -> 183; 87 -> 184
      88 -> 124; 89 -> 98; 90 -> 92; 91 -> 209; 92 -> 36; 93 -> 213; 94 -> 196; 95 -> 76
      96 -> 14; 97 -> 135; 98 -> 220; 99 -> 126; 100 -> 229; 101 -> 29; 102 -> 46; 103 -> 236
      104 -> 190; 105 -> 7; 106 -> 88; 107 -> 121; 108 -> 252; 109 -> 93; 110 -> 51; 111 -> 81
      112 -> 110; 113 -> 158; 114 -> 37; 115 -> 168; 116 -> 15; 117 -> 186; 118 -> 62; 119 -> 57
      120 -> 178; 121 -> 193; 122 -> 248; 123 -> 239; 124 -> 164; 125 -> 251; 126 -> 182; 127 -> 5
      128 -> 218; 129 -> 169; 130 -> 129; 131 -> 82; 132 -> 18; 133 -> 106; 134 -> 205; 135 -> 207
      136 -> 19; 137 -> 70; 138 -> 10; 139 -> 156; 140 -> 45; 141 -> 75; 142 -> 67; 143 -> 200
      144 -> 48; 145 -> 114; 146 -> 8; 147 -> 90; 148 -> 202; 149 -> 28; 150 -> 243; 151 -> 33
      152 -> 87; 153 -> 103; 154 -> 1; 155 -> 99; 156 -> 179; 157 -> 64; 158 -> 56; 159 -> 91
      160 -> 210; 161 -> 125; 162 -> 104; 163 -> 185; 164 -> 23; 165 -> 35; 166 -> 146; 167 -> 118
      168 -> 123; 169 -> 160; 170 -> 201; 171 -> 228; 172 -> 107; 173 -> 38; 174 -> 4; 175 -> 197
      176 -> 132; 177 -> 65; 178 -> 195; 179 -> 166; 180 -> 142; 181 -> 176; 182 -> 147; 183 -> 50
      184 -> 13; 185 -> 2; 186 -> 102; 187 -> 9; 188 -> 145; 189 -> 172; 190 -> 79; 191 -> 16
      192 -> 174; 193 -> 255; 194 -> 108; 195 -> 189; 196 -> 111; 197 -> 238; 198 -> 163; 199 -> 17
      200 -> 247; 201 -> 12; 202 -> 165; 203 -> 0; 204 -> 40; 205 -> 61; 206 -> 217; 207 -> 151
      208 -> 148; 209 -> 130; 210 -> 22; 211 -> 78; 212 -> 180; 213 -> 138; 214 -> 175; 215 -> 31
      216 -> 159; 217 -> 233; 218 -> 41; 219 -> 226; 220 -> 167; 221 -> 100; 222 -> 105; 223 -> 137
      224 -> 59; 225 -> 71; 226 -> 143; 227 -> 74; 228 -> 155; 229 -> 86; 230 -> 141; 231 -> 215
      232 -> 153; 233 -> 253; 234 -> 250; 235 -> 162; 236 -> 6; 237 -> 244; 238 -> 131; 239 -> 60
      240 -> 69; 241 -> 232; 242 -> 188; 243 -> 152; 244 -> 43; 245 -> 240; 246 -> 235; 247 -> 53
      248 -> 154; 249 -> 25; 250 -> 133; 251 -> 157; 252 -> 52; 253 -> 219; 254 -> 73
      else -> 115
    }
  }
}
