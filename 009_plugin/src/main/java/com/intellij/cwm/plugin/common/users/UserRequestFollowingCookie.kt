package com.intellij.cwm.plugin.common.users

/** Marks following requests this side makes itself, so that their echo from the model is not taken for another's. */
object UserRequestFollowingCookie {
  private val local = ThreadLocal.withInitial { false }

  fun isLocalChange(): Boolean = local.get()

  fun using(block: () -> Unit) {
    val old = local.get()
    local.set(true)
    try {
      block()
    } finally {
      local.set(old)
    }
  }
}
