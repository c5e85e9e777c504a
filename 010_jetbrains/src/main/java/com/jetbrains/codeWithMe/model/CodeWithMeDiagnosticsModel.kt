package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

/** The diagnostics part of the protocol: the client asks its host for the fingerprints of the host's sessions. */
class CodeWithMeDiagnosticsModel {
  val getFingerprints: RdCall<Unit, SessionFingerprints?> = RdCall()
}

/** Fingerprints of sessions. */
data class SessionFingerprints(val fingerprints: List<String>)

val IProtocol.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
  get() = getOrCreateExtension(CodeWithMeDiagnosticsModel::class) { CodeWithMeDiagnosticsModel() }
