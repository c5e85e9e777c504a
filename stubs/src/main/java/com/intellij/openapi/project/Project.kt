// Stand-in for the host platform: an open project, with its base folder, user data and its own services.
package com.intellij.openapi.project

import com.intellij.idea.PluginXml
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.util.UserDataHolderBase
import java.util.concurrent.ConcurrentHashMap

open class Project(val basePath: String?) : UserDataHolderBase(), ComponentManager {
  private val services = ConcurrentHashMap<Class<*>, Any>()

  val messageBus: com.intellij.util.messages.MessageBus = com.intellij.util.messages.MessageBus()

  /** Projects are not closed in this run. */
  val isDisposed: Boolean get() = false

  /** The project's one instance of [type], made from the registered implementation (taking the project, or nothing). */
  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> getService(type: Class<T>): T = services.computeIfAbsent(type) {
    val impl = Class.forName(PluginXml.serviceImplementation(type), true, type.classLoader)
    val ctor = impl.declaredConstructors.firstOrNull { it.parameterCount == 1 && it.parameterTypes[0].isInstance(this) }
    ctor?.apply { isAccessible = true }?.newInstance(this) ?: impl.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
  } as T
}
