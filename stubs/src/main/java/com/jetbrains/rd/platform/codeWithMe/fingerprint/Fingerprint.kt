// Stand-in for the host platform: the fingerprints of the sessions a client process took part in, kept as JSON in its log folder.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import java.nio.file.Files
import java.nio.file.Path
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class Fingerprint(val fingerprint: String)

class FingerprintJsonManager {
  /** The fingerprints in [file]; an unreadable file has none unless [strict], then it throws. */
  fun getFingerprints(file: Path, strict: Boolean): List<Fingerprint> =
    try {
      Json.decodeFromString<List<Fingerprint>>(Files.readString(file))
    }
    catch (e: Exception) {
      if (strict) throw e else emptyList()
    }

  companion object {
    const val SESSIONS_JSON: String = "sessions.json"
  }
}
