// Stand-in for the host platform: the usage statistics of the IDE's lifecycle (counts starts; sends nothing).
package com.intellij.featureStatistics.fusCollectors

import java.util.concurrent.atomic.AtomicInteger

object LifecycleUsageTriggerCollector {
  val starts = AtomicInteger()

  @JvmStatic
  fun onIdeStart() {
    starts.incrementAndGet()
  }
}
