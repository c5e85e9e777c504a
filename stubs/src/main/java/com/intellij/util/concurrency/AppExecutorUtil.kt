// Stand-in for the host platform: the application's shared pool of background threads.
package com.intellij.util.concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AppExecutorUtil {
  private val service: ExecutorService = Executors.newCachedThreadPool { Thread(it, "ApplicationImpl pooled thread").apply { isDaemon = true } }

  @JvmStatic
  fun getAppExecutorService(): ExecutorService = service

  /**
   * Tasks run on this single thread, not the platform's pooled threads.
   */
  private val scheduled: ScheduledExecutorService =
    Executors.newSingleThreadScheduledExecutor { Thread(it, "ApplicationImpl scheduled thread").apply { isDaemon = true } }

  @JvmStatic
  fun getAppScheduledExecutorService(): ScheduledExecutorService = scheduled
}
