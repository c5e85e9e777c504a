package com.jetbrains.rdserver.actions

/** Names a kind of timestamp, by the data key whose value it gives back. */
class ActionTimestampKey<T : ActionTimestamp<M>, M>(val name: String)

/**
 * What a client's action was performed on, sent as [model] and read back on the host as [getData].
 */
abstract class ActionTimestamp<M>(val key: ActionTimestampKey<*, M>, val model: M) {
  abstract fun getData(): Any?

  companion object {
    private val current = ThreadLocal<ActionTimestamp<*>?>()

    /** The timestamp of the client's action being performed on this thread, if one is. */
    fun getCurrent(): ActionTimestamp<*>? = current.get()

    fun setCurrent(timestamp: ActionTimestamp<*>?) = current.set(timestamp)
  }
}
