// Stand-in for the host platform: the data an action is performed with, looked up by typed keys.
package com.intellij.openapi.actionSystem

class DataContext(private val values: Map<DataKey<*>, Any> = emptyMap()) {
  @Suppress("UNCHECKED_CAST")
  fun <T> getData(key: DataKey<T>): T? = values[key] as T?
}

/** The thread an action's update runs on. */
enum class ActionUpdateThread { EDT, BGT }
