// Stand-in for the host platform: stopping a worker thread (interrupt it, then wait a while for it to end).
package com.jetbrains.rd.platform.codeWithMe.util

object ThreadUtil {
  fun gracefullyJoinThread(thread: Thread) {
    thread.interrupt()
    thread.join(5_000)
  }
}
