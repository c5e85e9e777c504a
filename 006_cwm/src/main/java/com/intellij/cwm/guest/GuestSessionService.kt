/*
 * Reports a guest's connection and disconnection for one client project session to two sinks: a
 * client event sender taken from the host's join link data, and the lifecycle usage statistics
 * collector. startSession must run first, because it stores the join session id, the guest's split
 * connection, its details and the event sender that later steps read. It then launches an IO
 * coroutine that logs statistics and reports the connection. reportConnectionStats later takes the
 * time since construction, picks a disconnect reason from the connection state and reports the
 * disconnect from a background child coroutine. Log messages come from a small string table that
 * is decoded on demand and cached.
 */
package com.intellij.cwm.guest

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.core.events.ClientEventSender
import com.intellij.cwm.core.events.ClientMonikers
import com.intellij.cwm.core.server.join.HostJoinLinkData
import com.intellij.cwm.core.server.services.HostServices
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.join.BackendJoinLinkManager
import com.intellij.cwm.plugin.join.withExponentialRetry
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.cwm.plugin.permissions.toStatisticsData
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.idea.AppMode
import com.intellij.openapi.application.ex.ApplicationManagerEx
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.rd.util.launchChildBackground
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.session.DisconnectedState
import com.intellij.platform.split.connection.session.SplitConnection
import com.intellij.platform.split.connection.session.client.ClientBoundConnection
import com.intellij.platform.split.connection.session.transport.info.ConnectionDetails
import com.jetbrains.codeWithMe.clients.ClientDescriptor
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.connections.ServerConnectionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.InvocationTargetException

/**
 * Per-session service; its coroutines are launched on the injected scope, and the timestamp used
 * for connection durations is taken when the service is constructed.
 */
internal class GuestSessionService(private val session: ClientProjectSession, private val scope: CoroutineScope) : LifetimedService() {
  companion object {
    private val LOG = logger<GuestSessionService>()

    // Encrypted string table, filled from two length-prefixed blobs
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(17).also { strings ->
      var count = 0
      // Decoding state: the blob being read, the length of the next segment, the key for the
      // current blob, the read position and whether the second blob has started.
      var blob = ""
      var segmentLength = 14
      var blobKey = 90
      var position = -1
      var secondBlob = false
      while (true) {
        position++
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        for (index in chars.indices) {
          // Each character is XORed with the blob key combined with one of seven masks, picked by
          // index mod 7. Index 8, for example, uses the mask for 1.
          val mask = when (index % 7) {
            0 -> 66
            1 -> 53
            2 -> 112
            3 -> 122
            4 -> 59
            5 -> 81
            else -> 71
          }
          chars[index] = (chars[index].code xor (blobKey xor mask)).toChar()
        }
        strings[count++] = String(chars).intern()
        position += segmentLength
        if (position < blob.length) {
          segmentLength = blob[position].code
        }
        else if (!secondBlob) {
          blob = ""
          segmentLength = 'G'.code
          position = -1
          blobKey = 4
          secondBlob = true
        }
        else {
          break
        }
      }
    }
    /**
     * Cache of decoded entries, indexed by the same slot as encodedStrings and filled on first
     * use.
     */
    private val decodedStrings = arrayOfNulls<String>(17)

    /**
     * Turns a transport type into the string form the event sender takes, using its toString.
     */
    private fun toEventTransport(type: TransportType): String = type.toString()

    // Decodes one entry of the encrypted string table and caches it
    private fun decodeString(first: Int, second: Int, key: Int): String {
      val slot = (first xor key xor 0x96f) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first character selects a byte offset from a fixed 256-case
        // table.
        val offset = when (chars[0].code and 0xff) {
          0 -> 187; 1 -> 200; 2 -> 72; 3 -> 178; 4 -> 113; 5 -> 69; 6 -> 219; 7 -> 206
          8 -> 10; 9 -> 14; 10 -> 162; 11 -> 215; 12 -> 100; 13 -> 155; 14 -> 88; 15 -> 129
          16 -> 238; 17 -> 217; 18 -> 226; 19 -> 139; 20 -> 36; 21 -> 68; 22 -> 92; 23 -> 60
          24 -> 213; 25 -> 12; 26 -> 21; 27 -> 246; 28 -> 137; 29 -> 148; 30 -> 161; 31 -> 59
          32 -> 0; 33 -> 51; 34 -> 227; 35 -> 20; 36 -> 67; 37 -> 236; 38 -> 79; 39 -> 212
          40 -> 22; 41 -> 243; 42 -> 54; 43 -> 185; 44 -> 223; 45 -> 235; 46 -> 96; 47 -> 188
          48 -> 103; 49 -> 253; 50 -> 64; 51 -> 177; 52 -> 225; 53 -> 81; 54 -> 46; 55 -> 19
          56 -> 130; 57 -> 102; 58 -> 3; 59 -> 207; 60 -> 222; 61 -> 78; 62 -> 201; 63 -> 172
          64 -> 1; 65 -> 220; 66 -> 202; 67 -> 157; 68 -> 7; 69 -> 61; 70 -> 169; 71 -> 131
          72 -> 116; 73 -> 244; 74 -> 209; 75 -> 2; 76 -> 241; 77 -> 160; 78 -> 182; 79 -> 16
          80 -> 94; 81 -> 127; 82 -> 211; 83 -> 55; 84 -> 39; 85 -> 136; 86 -> 216; 87 -> 77
          88 -> 31; 89 -> 50; 90 -> 85; 91 -> 203; 92 -> 35; 93 -> 199; 94 -> 65; 95 -> 105
          96 -> 196; 97 -> 32; 98 -> 34; 99 -> 62; 100 -> 71; 101 -> 245; 102 -> 252; 103 -> 231
          104 -> 230; 105 -> 158; 106 -> 193; 107 -> 167; 108 -> 198; 109 -> 97; 110 -> 176; 111 -> 4
          112 -> 179; 113 -> 15; 114 -> 66; 115 -> 45; 116 -> 56; 117 -> 145; 118 -> 242; 119 -> 239
          120 -> 128; 121 -> 233; 122 -> 140; 123 -> 173; 124 -> 150; 125 -> 133; 126 -> 149; 127 -> 163
          128 -> 30; 129 -> 152; 130 -> 208; 131 -> 98; 132 -> 44; 133 -> 154; 134 -> 76; 135 -> 232
          136 -> 224; 137 -> 95; 138 -> 109; 139 -> 104; 140 -> 204; 141 -> 24; 142 -> 80; 143 -> 156
          144 -> 143; 145 -> 107; 146 -> 138; 147 -> 13; 148 -> 132; 149 -> 27; 150 -> 194; 151 -> 99
          152 -> 108; 153 -> 191; 154 -> 86; 155 -> 43; 156 -> 147; 157 -> 91; 158 -> 142; 159 -> 29
          160 -> 126; 161 -> 117; 162 -> 192; 163 -> 114; 164 -> 49; 165 -> 90; 166 -> 240; 167 -> 146
          168 -> 112; 169 -> 189; 170 -> 83; 171 -> 74; 172 -> 25; 173 -> 174; 174 -> 195; 175 -> 134
          176 -> 125; 177 -> 110; 178 -> 57; 179 -> 234; 180 -> 214; 181 -> 254; 182 -> 120; 183 -> 118
          184 -> 255; 185 -> 181; 186 -> 170; 187 -> 26; 188 -> 251; 189 -> 249; 190 -> 41; 191 -> 119
          192 -> 250; 193 -> 175; 194 -> 153; 195 -> 122; 196 -> 124; 197 -> 221; 198 -> 70; 199 -> 171
          200 -> 165; 201 -> 9; 202 -> 159; 203 -> 47; 204 -> 190; 205 -> 151; 206 -> 58; 207 -> 205
          208 -> 17; 209 -> 210; 210 -> 93; 211 -> 53; 212 -> 33; 213 -> 166; 214 -> 168; 215 -> 40
          216 -> 23; 217 -> 144; 218 -> 123; 219 -> 5; 220 -> 52; 221 -> 37; 222 -> 84; 223 -> 197
          224 -> 18; 225 -> 87; 226 -> 186; 227 -> 248; 228 -> 183; 229 -> 106; 230 -> 237; 231 -> 42
          232 -> 218; 233 -> 75; 234 -> 8; 235 -> 184; 236 -> 48; 237 -> 121; 238 -> 141; 239 -> 28
          240 -> 73; 241 -> 180; 242 -> 115; 243 -> 101; 244 -> 11; 245 -> 164; 246 -> 229; 247 -> 247
          248 -> 228; 249 -> 89; 250 -> 82; 251 -> 6; 252 -> 111; 253 -> 63; 254 -> 38
          else -> 135
        }
        // Two starting keys come from the second argument XORed with the caller's key. The even
        // key uses bits 0–7 and the odd key bits 8–15, each minus the offset and wrapped into
        // 0..255. A low byte of 10 with offset 200 gives -190 + 256 = 66.
        val mixed = second xor key
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions each use their own rolling key. After a character is decoded, its
        // key is rotated right by 3 within 8 bits and XORed with the decoded character. A key of 1
        // becomes 32 before that XOR. Each character therefore depends on all earlier characters
        // of the same parity, so decoding has to run from index 0.
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor evenKey).toChar()
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[index].code) and 0xff
          }
          else {
            chars[index] = (chars[index].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[index].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  /**
   * Details of the guest's connection, stored by startSession. They stay null if no connection
   * details were available, and onClientDisconnected and logGuestConnected rely on them.
   */
  var connection: ConnectionDetails? = null
  private var guestConnection: SplitConnection? = null
  private var joinSessionId: String? = null
  private var clientEventSender: ClientEventSender? = null
  /**
   * Set once at construction, so reported durations include any time before startSession ran.
   */
  private var connectTime: Long

  init {
    val key = 87039865565346L
    // Millisecond clock value, obtained through a reflective call
    val arguments = ReflectionLookup.packArgs()
    val method = ReflectionLookup.resolveMethod(-5680834177586430436L, key)
    connectTime = try {
      method.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      // Rethrows the exception raised by the invoked method itself, so callers do not see the
      // reflection wrapper.
      throw e.targetException
    }
  }

  fun startSession() {
    val key = 107984193679924L
    // Looks up this session's client connection in the project's server connection manager. The
    // cast assumes the manager is a ServerConnectionManager.
    val connectionManager = HostServices.getInstance(session.project).connectionManager()
    val clientConnection = (connectionManager as ServerConnectionManager).clients().forClient(session.clientId)

    val cwmJoinLinkManager = BackendJoinLinkManager.getInstance(session.project)
    joinSessionId = cwmJoinLinkManager.currentSessionId
    guestConnection = clientConnection.connectionHolder().connection()
    connection = guestConnection?.details()
    // The event sender is reachable only when the join link data is HostJoinLinkData with a
    // configuration step. Otherwise it stays null.
    val joinLinkData = cwmJoinLinkManager.joinLinkData as? HostJoinLinkData
    clientEventSender = joinLinkData?.connectionConfigurationStep()?.clientEventSender()
    // A missing sender does not stop the session. Statistics are still logged, and the event
    // reports later return early.
    if (clientEventSender == null) {
      // Only reported outside of source runs and integration tests
      if (!(PluginManagerCore.isRunningFromSources() || ApplicationManagerEx.isInIntegrationTest())) {
        LOG.error(decodeString(125958270 - 32037, -125958270 + 41752, key.toInt()))
      }
    }

    // Statistics are logged before the connection event is sent. Both run off the calling thread,
    // on the IO dispatcher.
    scope.launch(Dispatchers.IO) {
      logGuestConnected()
      onClientConnected(connectionManager)
    }
  }

  fun reportConnectionStats() {
    val key = 93015800447652L
    val connectionManager = HostServices.getInstance(session.project).connectionManager()
    // Throws if startSession has not stored a connection. The reason text depends only on whether
    // the connection's current state is DisconnectedState.
    val disconnectReason = if (guestConnection!!.state().value is DisconnectedState) {
      decodeString(-306310590 + 31110, -306310590 + 28220, key.toInt())
    }
    else {
      decodeString(-306310590 + 31117, -306310590 + 56948, key.toInt())
    }
    val arguments = ReflectionLookup.packArgs()
    val method = ReflectionLookup.resolveMethod(-8993823865155761126L, key)
    val now = try {
      method.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
    // Elapsed milliseconds since construction. With connectTime 1,000 and now 61,000, the duration
    // is 60,000.
    val connectionDuration = now - connectTime
    // The guest count and user are read now, at the time of the call, not when the coroutine runs.
    val guestHelper = session.project.service<GuestCountService>()
    val currentGuests = guestHelper.currentGuestCount()
    val user = FollowMeManager.getInstance(session.project).getUser(session.clientId)
    // Without a join session id, the method logs an error and returns, so neither the event sender
    // nor the statistics collector hears about the disconnect.
    val sessionId = joinSessionId ?: run {
      LOG.error(decodeString(-306310590 + 31116, -306310590 + 36057, key.toInt()))
      return
    }
    // The event report comes first and the statistics second. Each catches its own errors, so a
    // failure in one does not skip the other.
    scope.launchChildBackground {
      onClientDisconnected(connectionManager as ServerConnectionManager, connectionDuration, disconnectReason)
      logGuestDisconnected(connectionDuration, currentGuests, user, sessionId)
    }
  }

  private suspend fun onClientConnected(connectionManager: ServerConnectionManager) {
    val key = 55561483648435L
    try {
      // Reads the connection again from the manager instead of using the stored fields. Missing
      // details are logged and end the report.
      val clientConnection = connectionManager.clients().forClient(session.clientId)
      val splitConnection = clientConnection.connectionHolder().connection()
      val myConnection = splitConnection.details() ?: run {
        LOG.error(decodeString(1786746240 - 41131, 1786746240 - 62009, key.toInt()))
        return
      }
      // A moniker and user subject exist only for a ClientBoundConnection whose client descriptor
      // is a ClientDescriptor. In all other cases both are passed on as null.
      val descriptor = when (val g = splitConnection) {
        is ClientBoundConnection -> g.client()?.descriptor()
        else -> null
      }
      val clientDescriptor = descriptor as? ClientDescriptor
      val joinDevice = clientDescriptor?.let { ClientMonikers.monikerOf(it) }
      val joinSessionShortId = clientDescriptor?.userSubject()
      val connectionInfo = connectionManager.connectionInfo(myConnection)
      reportClientConnected(
        myConnection.transportType(),
        connectionInfo.anonymizedInstallId(),
        joinDevice,
        joinSessionShortId
      )
    }
    catch (e: Throwable) {
      // Any failure, including in the lookups above, is logged as a warning with its message. It
      // is not rethrown.
      LOG.warn("${decodeString(1786746240 - 41130, -1786746240 + 55245, key.toInt())}${e.message}", e)
    }
  }

  private suspend fun onClientDisconnected(connectionManager: ServerConnectionManager, clientConnectionDurationInMillis: Long, disconnectReason: String?) {
    val key = 130465713021038L
    try {
      // Unlike onClientConnected, this method uses the connection stored by startSession.
      val myConnection = connection ?: run {
        LOG.error(decodeString(1786484100 - 44157, 1786484100 - 56117, key.toInt()))
        return
      }
      val descriptor = when (val g = guestConnection) {
        is ClientBoundConnection -> g.client()?.descriptor()
        else -> null
      }
      val clientDescriptor = descriptor as? ClientDescriptor
      val joinDevice = clientDescriptor?.let { ClientMonikers.monikerOf(it) }
      val joinSessionShortId = clientDescriptor?.userSubject()
      val connectionInfo = connectionManager.connectionInfo(myConnection)
      reportClientDisconnected(
        myConnection.transportType(),
        connectionInfo.anonymizedInstallId(),
        clientConnectionDurationInMillis,
        joinDevice,
        disconnectReason,
        joinSessionShortId
      )
    }
    catch (e: Throwable) {
      LOG.warn("${decodeString(1786484100 - 44158, -1786484100 + 40798, key.toInt())}${e.message}", e)
    }
  }

  private suspend fun reportClientConnected(
    transportType: TransportType,
    clientAnonymizedInstallId: String,
    connectedClientMoniker: String?,
    connectedUserSubject: String?,
  ) {
    val key = 126389340253999L
    // Without an event sender, the report is dropped. An error is logged unless running from
    // sources or in an integration test.
    if (clientEventSender == null) {
      if (!(PluginManagerCore.isRunningFromSources() || ApplicationManagerEx.isInIntegrationTest())) {
        LOG.error(decodeString(1337569350 + 62984, 1337569350 + 54372, key.toInt()))
      }
      return
    }
    // The send runs inside withExponentialRetry with arguments 2.0 and 3.
    withExponentialRetry(2.0, 3) {
      clientEventSender!!.clientConnected(
        toEventTransport(transportType),
        clientAnonymizedInstallId,
        connectedClientMoniker,
        connectedUserSubject,
      )
    }
  }

  private suspend fun reportClientDisconnected(
    transportType: TransportType,
    clientAnonymizedInstallId: String,
    clientConnectionDurationInMillis: Long,
    disconnectedClientMoniker: String?,
    disconnectReason: String?,
    disconnectedUserSubject: String?,
  ) {
    val key = 37914357650774L
    // Same early return as reportClientConnected when no event sender exists.
    if (clientEventSender == null) {
      if (!(PluginManagerCore.isRunningFromSources() || ApplicationManagerEx.isInIntegrationTest())) {
        LOG.error(decodeString(-1613602770 - 33784, -1613602770 - 38545, key.toInt()))
      }
      return
    }
    withExponentialRetry(2.0, 3) {
      clientEventSender!!.clientDisconnected(
        toEventTransport(transportType),
        clientConnectionDurationInMillis,
        disconnectReason,
        clientAnonymizedInstallId,
        disconnectedClientMoniker,
        disconnectedUserSubject,
      )
    }
  }

  private fun logGuestConnected() {
    val key = 1240139867366L
    try {
      // Counts the project's current guest sessions, which may include this one.
      val guestSessionsCount = ClientSessionsManager.getProjectSessions(session.project, ClientKind.GUEST).size
      val user = CwmSharedPermissionManager.getInstance(session.project).getClientPermissionModel(session)
      // A missing session id or connection throws here. The catch below turns that into a warning,
      // and the connected event is still sent afterwards by the caller.
      val sessionId = BackendJoinLinkManager.getInstance(session.project).currentSessionId!!
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestConnected(sessionId,
                                                                                       session.clientId,
                                                                                       guestSessionsCount,
                                                                                       user.toStatisticsData(),
                                                                                       connection!!.transportType(),
                                                                                       AppMode.isRemoteDevHost())
    }
    catch (e: Throwable) {
      LOG.warn("${decodeString(-1105706520 + 27549, 1105706520 - 37098, key.toInt())}${e.message}", e)
    }
  }

  private fun logGuestDisconnected(clientConnectionDurationInMillis: Long, currentGuests: Int, user: RdUserModel, sessionId: String) {
    val key = 84228575657726L
    try {
      // Integer division drops partial minutes. 179,999 ms gives 179 s, which gives 2 minutes.
      val clientConnectionDurationInMinutes = (clientConnectionDurationInMillis / 1000 / 60).toInt()
      // The client id is rebuilt from the user model captured in reportConnectionStats, not taken
      // from the session.
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestDisconnected(sessionId,
                                                                                          ClientId(user.userId.clientIdValue),
                                                                                          currentGuests,
                                                                                          clientConnectionDurationInMinutes)
    }
    catch (e: Throwable) {
      // Statistics failures are only logged, so the coroutine that reported the disconnect event
      // ends normally.
      LOG.warn("${decodeString(-28048980 + 62960, -28048980 + 47017, key.toInt())}${e.message}", e)
    }
  }
}
