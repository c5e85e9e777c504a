// Stand-in for the host platform: text formatting helpers (a duration for a log line).
package com.intellij.openapi.util.text

import java.time.Duration

object Formats {
  fun formatDuration(duration: Duration): String = "${duration.toMillis()} ms"
}
