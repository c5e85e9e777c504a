// Stand-in for the host platform: the fingerprints of the sessions a client process took part in, kept as JSON in its log folder.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.nio.file.Files
import java.nio.file.Path
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class Fingerprint(val fingerprint: String)

/** The fingerprint of a client's session with a host: a digest of the host's link and the client's name. */
data class ClientFingerprint(val fingerprint: String) {
  companion object {
    fun from(uri: java.net.URI, name: String): ClientFingerprint =
      ClientFingerprint(java.security.MessageDigest.getInstance("SHA-256").digest("$uri|$name".toByteArray()).joinToString("") { "%02x".format(it) })
  }
}

class FingerprintJsonManager {
  /** The fingerprints in [file]; an unreadable file has none unless [strict], then it throws. */
  fun getFingerprints(file: Path, strict: Boolean): List<Fingerprint> =
    try {
      Json.decodeFromString<List<Fingerprint>>(Files.readString(file))
    }
    catch (e: Exception) {
      if (strict) throw e else emptyList()
    }

  /** Adds [fingerprint] to the sessions file of this process's log folder. */
  fun writeSessionFingerprint(fingerprint: ClientFingerprint) {
    val file = com.intellij.openapi.application.PathManager.getLogDir().resolve(SESSIONS_JSON)
    Files.createDirectories(file.parent)
    val all = (if (Files.exists(file)) getFingerprints(file, false) else emptyList()) + Fingerprint(fingerprint.fingerprint)
    Files.writeString(file, Json.encodeToString(all))
  }

  companion object {
    const val SESSIONS_JSON: String = "sessions.json"
  }
}
