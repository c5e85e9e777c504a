package com.jetbrains.rdserver.unattendedHost.status

/** Renews the status the host reports for its recent projects, from the moment its first project opens. */
object UnattendedHostRecentTrackingHelper {
  @Volatile
  var renewalStartedAt: Long? = null
    private set

  @JvmStatic
  @Synchronized
  fun startCommonStatusRenewal() {
    if (renewalStartedAt == null) {
      renewalStartedAt = System.currentTimeMillis()
    }
  }
}
