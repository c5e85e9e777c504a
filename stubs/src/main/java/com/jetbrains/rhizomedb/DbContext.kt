// Stand-in for the host platform: the database the current coroutine reads, bound while a client session runs.
package com.jetbrains.rhizomedb

import fleet.util.CompressedVectorClock

class DbContext(@Volatile var clock: CompressedVectorClock) {
  companion object {
    @Volatile
    var bound: DbContext? = null

    fun isBound(): Boolean = bound != null
  }
}
