/*
 * Keeps the list of forwarded and reversed ports for a backend service and controls how entries
 * enter and leave it. Both creation paths run on the EDT and require the enabled flag. They build
 * a ForwardedPortImpl and check it with ForwardedPortValidator against a snapshot of the current
 * list before appending it. The reverse path also asks the controller session's client to confirm
 * over the protocol. Removal marks a port invalid before dropping it, lookups filter or copy the
 * same list, and log and error text comes from a companion table that decodeString decodes lazily
 * and caches per slot.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAlreadyForwardedException
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterBackendForwardedPorts
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterFrontendForwardedPorts
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull

/**
 * Holds the single source of truth for ports; every mutation goes through
 * mutableForwardedPortsList, so callers outside the class only observe it.
 */
internal abstract class PortForwardingManagerImpl : LifetimedService(), PortForwardingManager {
  /**
   * Starts false, so both creation methods fail their require check until this property is set to
   * true.
   */
  val portForwardingEnabled = Property(false)

  /**
   * The only mutable store; forwardedPorts exposes it as a read-only viewable list, so subscribers
   * see additions and removals without being able to change them.
   */
  private val mutableForwardedPortsList = ViewableList<ForwardedPortImpl>()
  internal val forwardedPorts: IViewableList<ForwardedPortImpl>
    get() = mutableForwardedPortsList

  /**
   * Please use `tryCreatePort()` method instead.
   */
  @Deprecated(message = "Please use tryCreatePort() method instead.")
  protected fun createPort(
    portNumber: Int,
    labels: Set<String>,
    configuration: PortConfiguration,
    presentation: PortPresentation,
  ): ForwardedPort {
    // A Success returns the port, and PortAlreadyForwarded becomes a PortAlreadyForwardedException
    // carrying the conflicting port. Any other error goes through error() and surfaces as an
    // IllegalStateException.
    return when (val result = createDirectPort(portNumber, configuration, presentation, labels)) {
      is PortForwardingResult.Success -> result.port
      is PortForwardingResult.Error -> when (result) {
        is PortForwardingResult.PortAlreadyForwarded -> {
          // The conflicting entry is looked up among frontend ports for per-client reversed
          // configurations and among backend ports for everything else.
          val isPerClientReversedPort = isPerClientReversedForwardedPort(configuration)
          val reason = if (isPerClientReversedPort) {
            forwardedPorts.filterFrontendForwardedPorts(portNumber)
          }
          else {
            forwardedPorts.filterBackendForwardedPorts(portNumber)
          }.single()
          throw PortAlreadyForwardedException(result.message, reason)
        }
        else -> error(result.message)
      }
    }
  }

  protected fun createDirectPort(
    portNumber: Int,
    configuration: PortConfiguration,
    presentation: PortPresentation,
    labels: Set<String> = emptySet(),
  ): PortForwardingResult {
    // The Long literal is truncated to its low 32 bits by toInt() and serves as the salt for every
    // decodeString call in this method.
    val stringSeed = 109883943472871L.toInt()
    // The thread check runs first, so a call from the wrong thread fails before the enabled flag
    // is consulted; require then throws IllegalArgumentException if forwarding is off.
    ThreadingAssertions.assertEventDispatchThread()
    assertPortForwardingEnabled()
    val forwardedPort = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)
    // The validator receives a copy of the list; a non-null result is an error that is returned
    // unchanged, and in that case nothing is added.
    val validationResult = ForwardedPortValidator.validatePort(forwardedPorts.toList(), forwardedPort)
    if (validationResult != null) {
      return validationResult
    }
    logger.info(
      decodeString(1500154705, -1500159600, stringSeed) + portNumber +
      decodeString(1500154718, 1500152595, stringSeed) + forwardedPort.configuration::class.java.simpleName +
      decodeString(1500154719, 1500158329, stringSeed) + configuration.moniker +
      decodeString(1500154716, 1500183293, stringSeed) + labels)
    // Adding to the viewable list notifies its subscribers, and that happens only after validation
    // has passed.
    mutableForwardedPortsList.add(forwardedPort)
    logger.info(decodeString(1500154717, -1500174099, stringSeed) + portNumber)
    return PortForwardingResult.Success(forwardedPort)
  }

  protected suspend fun createReversePort(
    portNumber: Int,
    configuration: PortConfiguration,
    presentation: PortPresentation,
    labels: Set<String> = emptySet(),
  ): PortForwardingResult {
    val stringSeed = 54894974768025L.toInt()
    ThreadingAssertions.assertEventDispatchThread()
    assertPortForwardingEnabled()

    // Validation runs before the confirmation round-trip, so a port the validator rejects never
    // prompts the user.
    val reversedForwardedPort = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)
    val validationResult = ForwardedPortValidator.validatePort(forwardedPorts.toList(), reversedForwardedPort)
    if (validationResult != null) {
      return validationResult
    }
    // If confirmation is declined, the method returns DeclinedByUsers and the list is left
    // untouched.
    if (!isForwardingConfirmed(portNumber)) {
      return PortForwardingResult.DeclinedByUsers(portNumber)
    }

    mutableForwardedPortsList.add(reversedForwardedPort)
    logger.info(decodeString(997774885, -997761329, stringSeed) + portNumber)
    return PortForwardingResult.Success(reversedForwardedPort)
  }

  fun isPortForwardingEnabled() = portForwardingEnabled.value

  @RequiresEdt
  override fun removePort(port: ForwardedPort): Boolean {
    // Only ports present in the list are acted on; for an unknown port the method returns false
    // instead of throwing.
    val stringSeed = 18699651778369L.toInt()
    logger.info(decodeString(-635813151, -635820098, stringSeed) + port.targetPortNumber)
    return if (mutableForwardedPortsList.contains(port)) {
      // The cast succeeds because mutableForwardedPortsList holds only ForwardedPortImpl
      // instances.
      port as ForwardedPortImpl
      // The port is invalidated before removal, so listeners reacting to the removal already see
      // it as invalid.
      port.setValid(false)
      mutableForwardedPortsList.remove(port)
    }
    else {
      // The guard skips building the concatenated message when debug logging is off.
      if (logger.isDebugEnabled) {
        logger.debug(decodeString(-635813150, 635821319, stringSeed) + port.targetPortNumber +
                     decodeString(-635813149, 635818648, stringSeed), null)
      }
      false
    }
  }

  /**
   * Returns a new list of ports whose label set contains the given label, or an empty list when
   * none match.
   */
  @RequiresEdt
  override fun getPorts(label: String): List<ForwardedPort> =
    mutableForwardedPortsList.filter { it.labels.contains(label) }

  /**
   * Returns a copy, so later additions or removals do not show up in the caller's list.
   */
  @RequiresEdt
  override fun getPorts(): List<ForwardedPort> = mutableForwardedPortsList.toList()

  /**
   * Please use `getPorts()` method instead or consider using methods
   * from one of the dedicated interfaces: [GlobalPortForwardingManager] or [PerClientPortForwardingManager].
   */
  @Deprecated(
    message = "Please use getPorts() method instead or consider using methods from one of the dedicated interfaces: [GlobalPortForwardingManager] or [PerClientPortForwardingManager].")
  /**
   * Matches only ports with the DIRECT direction whose target port equals hostPortNumber.
   */
  @RequiresEdt
  fun getPorts(hostPortNumber: Int): List<ForwardedPort> =
    forwardedPorts.filterForwardedPortsByTargetPortNumber(PortDirectionType.DIRECT, hostPortNumber)

  /**
   * Shared precondition for both creation paths; a failure throws IllegalArgumentException with a
   * decoded message.
   */
  private fun assertPortForwardingEnabled() {
    require(isPortForwardingEnabled()) {
      decodeString(1096260277, -1096263239, 51008127885073L.toInt())
    }
  }

  /**
   * Used only in the creation log line: an exposed URL prints the URL, TCP forwarding prints its
   * type, and any other configuration throws IllegalStateException.
   */
  private val PortConfiguration.moniker: String
    get() = when (this) {
      is PortConfiguration.UrlExposure -> exposedUrl
      is PortConfiguration.TcpForwarding -> type.toString()
      else -> error(decodeString(929282465, 929286599, 69476320279558L.toInt()) + this::class.java)
    }

  private fun checkPort(port: ForwardedPort, isPerClient: Boolean) {
    // Accepted are 3 types of ports:
    // 1) a global forwarded port checked outside of a per-client context
    // 2) a per-client forwarded (direct or reversed) port checked in a per-client context
    // 3) an exposed port
    val stringSeed = 38516593773771L.toInt()
    // The target port must lie in the configured range before any type-specific check runs.
    val validPortsRange = PortForwardingConfiguration.getValidPortsRange()
    if (port.targetPortNumber !in validPortsRange) {
      error(decodeString(-672954003, 672944371, stringSeed) + port.targetPortNumber +
            decodeString(-672954014, 672935724, stringSeed))
    }

    val configuration = port.configuration
    // Each branch applies only when the configuration type matches the context. For example, a
    // global port checked with isPerClient true skips all three branches and throws unless it is
    // an exposed port.
    if (isGlobalForwardedPort(configuration) && !isPerClient) {
      return assertPortNotForwarded(port.targetPortNumber)
    }
    // Per-client configurations also require their preferred port number to be in range before the
    // conflict check.
    if (configuration is PerClientTcpForwardingConfigurationImpl && isPerClient) {
      assertPortNumber(configuration.attributes.preferredPortNumber)
      return assertPortNotForwarded(port.targetPortNumber)
    }
    if (configuration is PerClientTcpReversedForwardingConfigurationImpl && isPerClient) {
      assertPortNumber(configuration.attributes.preferredPortNumber)
      return assertPortNotForwarded(port.targetPortNumber)
    }

    // Any configuration that none of the branches above accepted must be an exposed port;
    // otherwise the check fails with the configuration's class name.
    if (!isExposedPort(configuration)) error(decodeString(-672954013, -672954688, stringSeed) + configuration::class.java.name)
  }

  private fun assertPortNumber(portNumber: Int) {
    val validPortsRange = PortForwardingConfiguration.getValidPortsRange()
    // check() throws IllegalStateException, unlike the require in assertPortForwardingEnabled.
    check(portNumber in validPortsRange) {
      decodeString(1981837589, 1981834726, 22949992084670L.toInt()) + portNumber
    }
  }

  /**
   * Same range test as assertPortNumber, but the failure message also includes the allowed range.
   */
  private fun assertPortNumberInRange(portNumber: Int) {
    val stringSeed = 78837509023224L.toInt()
    val validPortsRange = PortForwardingConfiguration.getValidPortsRange()
    check(portNumber in validPortsRange) {
      decodeString(-910679982, 910674194, stringSeed) + PortForwardingConfiguration.getValidPortsRange() +
      decodeString(-910679979, 910671968, stringSeed) + portNumber
    }
  }

  private fun assertPortNotForwarded(portNumber: Int) {
    val stringSeed = 60031685189344L.toInt()
    // Only backend-side ports count as conflicts here; when several match, the first is reported
    // as the reason.
    val reasons = forwardedPorts.filterBackendForwardedPorts(portNumber)
    if (reasons.isNotEmpty()) {
      throw PortAlreadyForwardedException(
        decodeString(927275852, -927290609, stringSeed) + portNumber + decodeString(927275855, -927300744, stringSeed),
        reasons.first())
    }
  }

  private suspend fun isForwardingConfirmed(portNumber: Int): Boolean {
    val stringSeed = 120903845934104L.toInt()
    // Without a controller session there is nobody to ask, so the call fails instead of assuming
    // consent.
    val controllerSession = getControllerSessionOrNull(application)
                            ?: error(decodeString(516534710, 516534936, stringSeed) + portNumber)
    val askReverseForwardingConfirmation = controllerSession.protocol
      .portForwardingModel
      .askReverseForwardingConfirmation
    // Suspends until the client answers the confirmation call with a boolean.
    val confirmed = askReverseForwardingConfirmation.startSuspending(portNumber)
    logger.info(decodeString(516534665, -516531148, stringSeed) + portNumber +
                decodeString(516534664, 516541021, stringSeed) + confirmed)
    return confirmed
  }

  companion object {
    /**
     * Initialised when the class loads; decodedStrings is a parallel 36-slot cache filled on first
     * use of each slot.
     */
    private val encodedStrings: Array<String?> = readEncodedStrings()
    private val decodedStrings: Array<String?> = arrayOfNulls(36)
    private val logger = Logger.getInstance(PortForwardingManagerImpl::class.java)

    // Unpacks the two length-prefixed segments of the string table.
    private fun readEncodedStrings(): Array<String?> {
      // Each chunk's characters are XORed with the segment mask combined with a position mask. The
      // character after a chunk gives the next chunk's length, and the second segment repeats this
      // with mask 10 and a first length of 47.
      val strings = arrayOfNulls<String>(36)
      var count = 0
      var data = ""
      var length = data.length
      var chunkLength = 6
      var offset = -1
      var mask = 6
      var secondSegment = false
      while (true) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        var index = 0
        do {
          chars[index] = (chars[index].code xor (mask xor positionMask(index % 7))).toChar()
          index++
        }
        while (index < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < length) {
          chunkLength = data[offset].code
          continue
        }
        if (secondSegment) {
          break
        }
        data = ""
        length = data.length
        chunkLength = '/'.code
        offset = -1
        mask = 10
        secondSegment = true
      }
      return strings
    }

    /**
     * Indexed by position % 7, so the pattern repeats every seven characters.
     */
    private fun positionMask(position: Int): Int = when (position) {
      0 -> 97; 1 -> 36; 2 -> 23; 3 -> 31; 4 -> 45; 5 -> 114
      else -> 47
    }

    // Decodes an entry of the string table and caches the result.
    private fun decodeString(index: Int, seed: Int, salt: Int): String {
      // The slot must land in 0..35 or the array access throws; the same index, seed and salt
      // always yield the same slot and cached text.
      val slot = (index xor salt xor 0x45b1) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val shift = substitution(chars[0].code and 0xff)
        val mixed = seed xor salt
        // Both masks wrap into 0..255: with a low byte of 10 and a shift of 20, evenMask becomes
        // -10 + 256 = 246.
        var evenMask = (mixed and 0xff) - shift
        if (evenMask < 0) {
          evenMask += 256
        }
        var oddMask = ((mixed and 0xffff) ushr 8) - shift
        if (oddMask < 0) {
          oddMask += 256
        }
        for (i in chars.indices) {
          // Even and odd positions use separate masks. Each mask is rotated right by 3 within a
          // byte and mixed with the just-decoded character, so every character depends on the
          // earlier ones of the same parity.
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenMask).toChar()
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so each slot is decoded at most once per cache fill.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }

    /**
     * Maps the low byte of the first character to the shift subtracted from both masks; input 255
     * or anything outside 0..254 falls through to 163.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 202; 1 -> 198; 2 -> 42; 3 -> 29; 4 -> 223; 5 -> 167; 6 -> 130; 7 -> 147
      8 -> 157; 9 -> 186; 10 -> 110; 11 -> 253; 12 -> 22; 13 -> 159; 14 -> 246; 15 -> 242
      16 -> 62; 17 -> 175; 18 -> 90; 19 -> 25; 20 -> 225; 21 -> 41; 22 -> 238; 23 -> 59
      24 -> 98; 25 -> 146; 26 -> 184; 27 -> 32; 28 -> 76; 29 -> 177; 30 -> 43; 31 -> 233
      32 -> 115; 33 -> 205; 34 -> 66; 35 -> 143; 36 -> 234; 37 -> 82; 38 -> 2; 39 -> 251
      40 -> 211; 41 -> 11; 42 -> 64; 43 -> 111; 44 -> 119; 45 -> 54; 46 -> 137; 47 -> 145
      48 -> 245; 49 -> 125; 50 -> 144; 51 -> 183; 52 -> 51; 53 -> 67; 54 -> 231; 55 -> 5
      56 -> 70; 57 -> 232; 58 -> 24; 59 -> 172; 60 -> 36; 61 -> 120; 62 -> 4; 63 -> 153
      64 -> 176; 65 -> 170; 66 -> 1; 67 -> 113; 68 -> 107; 69 -> 118; 70 -> 19; 71 -> 12
      72 -> 149; 73 -> 3; 74 -> 215; 75 -> 197; 76 -> 212; 77 -> 169; 78 -> 244; 79 -> 88
      80 -> 103; 81 -> 132; 82 -> 93; 83 -> 35; 84 -> 220; 85 -> 65; 86 -> 195; 87 -> 148
      88 -> 84; 89 -> 16; 90 -> 80; 91 -> 208; 92 -> 27; 93 -> 155; 94 -> 255; 95 -> 49
      96 -> 69; 97 -> 156; 98 -> 61; 99 -> 210; 100 -> 151; 101 -> 189; 102 -> 178; 103 -> 83
      104 -> 248; 105 -> 235; 106 -> 122; 107 -> 99; 108 -> 28; 109 -> 33; 110 -> 74; 111 -> 91
      112 -> 152; 113 -> 14; 114 -> 112; 115 -> 58; 116 -> 240; 117 -> 218; 118 -> 40; 119 -> 26
      120 -> 243; 121 -> 77; 122 -> 46; 123 -> 131; 124 -> 10; 125 -> 216; 126 -> 221; 127 -> 190
      128 -> 37; 129 -> 124; 130 -> 94; 131 -> 173; 132 -> 179; 133 -> 108; 134 -> 7; 135 -> 193
      136 -> 140; 137 -> 171; 138 -> 78; 139 -> 161; 140 -> 75; 141 -> 236; 142 -> 53; 143 -> 92
      144 -> 180; 145 -> 126; 146 -> 109; 147 -> 168; 148 -> 127; 149 -> 71; 150 -> 117; 151 -> 45
      152 -> 128; 153 -> 17; 154 -> 55; 155 -> 142; 156 -> 182; 157 -> 102; 158 -> 241; 159 -> 217
      160 -> 214; 161 -> 85; 162 -> 166; 163 -> 57; 164 -> 105; 165 -> 8; 166 -> 89; 167 -> 72
      168 -> 123; 169 -> 219; 170 -> 196; 171 -> 121; 172 -> 129; 173 -> 188; 174 -> 15; 175 -> 139
      176 -> 30; 177 -> 47; 178 -> 18; 179 -> 154; 180 -> 68; 181 -> 141; 182 -> 81; 183 -> 181
      184 -> 73; 185 -> 136; 186 -> 138; 187 -> 63; 188 -> 31; 189 -> 13; 190 -> 250; 191 -> 95
      192 -> 224; 193 -> 228; 194 -> 0; 195 -> 39; 196 -> 200; 197 -> 160; 198 -> 48; 199 -> 101
      200 -> 79; 201 -> 249; 202 -> 20; 203 -> 97; 204 -> 187; 205 -> 239; 206 -> 162; 207 -> 229
      208 -> 252; 209 -> 247; 210 -> 9; 211 -> 134; 212 -> 44; 213 -> 174; 214 -> 230; 215 -> 206
      216 -> 96; 217 -> 34; 218 -> 23; 219 -> 100; 220 -> 226; 221 -> 87; 222 -> 50; 223 -> 164
      224 -> 203; 225 -> 114; 226 -> 254; 227 -> 213; 228 -> 38; 229 -> 21; 230 -> 60; 231 -> 185
      232 -> 194; 233 -> 56; 234 -> 6; 235 -> 227; 236 -> 135; 237 -> 106; 238 -> 116; 239 -> 52
      240 -> 150; 241 -> 133; 242 -> 191; 243 -> 104; 244 -> 222; 245 -> 204; 246 -> 86; 247 -> 237
      248 -> 201; 249 -> 209; 250 -> 192; 251 -> 158; 252 -> 165; 253 -> 207; 254 -> 199
      else -> 163
    }
  }
}
