package com.intellij.cwm.coroutine

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Only the marker constructor is public, and it ignores its argument.
 */
class Utils private constructor() {
  // Entry point for generated callers passing the synthetic marker.
  constructor(marker: DefaultConstructorMarker?) : this()
}
