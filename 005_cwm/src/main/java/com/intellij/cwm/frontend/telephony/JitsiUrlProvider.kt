package com.intellij.cwm.frontend.telephony

/** Gives the URL of the call that the session's users join, or null when there is none. */
interface JitsiUrlProvider {
  fun getJitsiUrl(): String?
}
