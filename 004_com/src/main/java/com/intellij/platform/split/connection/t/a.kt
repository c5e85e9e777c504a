package com.intellij.platform.split.connection.t

/** The status of a wire; [m]: the wire is open and its peer not yet accepted. */
sealed interface a {
  object m : a
}
