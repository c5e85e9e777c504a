package com.intellij.platform.split.connection.o.T.o.t

import java.util.concurrent.TimeUnit

/** The time an endpoint has to bring up its connection. */
class C {
  /** In milliseconds. */
  fun o(): Long = TimeUnit.SECONDS.toMillis(30)
}
