package com.intellij.platform.split.connection.t

/** The status of a wire whose peer is accepted; [m]: connected. */
sealed interface J : a {
  object m : J
}
