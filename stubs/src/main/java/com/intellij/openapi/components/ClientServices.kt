// Stand-in for the host platform: the services of one client's session, made once per session from the
// descriptor's registration (or the class itself) with the session as constructor argument.
package com.intellij.openapi.components

import com.intellij.idea.PluginXml
import com.intellij.openapi.client.ClientSession
import kotlinx.coroutines.CoroutineScope
import java.util.WeakHashMap

object ClientServices {
  private val instances = WeakHashMap<ClientSession, HashMap<Class<*>, Any>>()

  @Suppress("UNCHECKED_CAST")
  fun <T : Any> service(session: ClientSession, type: Class<T>): T = synchronized(instances) {
    instances.getOrPut(session) { HashMap() }.getOrPut(type) {
      val impl = Class.forName(PluginXml.serviceImplementation(type), true, type.classLoader)
      val ctor = impl.declaredConstructors.firstOrNull { it.parameterCount == 1 && it.parameterTypes[0].isInstance(session) }
      ctor?.apply { isAccessible = true }?.newInstance(session) ?: impl.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    } as T
  }

  /** As [service]; an implementation that takes the session and a coroutine scope is made with [scope]. */
  @Suppress("UNCHECKED_CAST")
  fun <T : Any> service(session: ClientSession, type: Class<T>, scope: CoroutineScope): T = synchronized(instances) {
    val impl = Class.forName(PluginXml.serviceImplementation(type), true, type.classLoader)
    val ctor = impl.declaredConstructors.firstOrNull {
      it.parameterCount == 2 && it.parameterTypes[0].isInstance(session) && it.parameterTypes[1].isInstance(scope)
    } ?: return service(session, type)
    instances.getOrPut(session) { HashMap() }.getOrPut(type) { ctor.apply { isAccessible = true }.newInstance(session, scope) } as T
  }
}

inline fun <reified T : Any> ClientSession.service(): T = ClientServices.service(this, T::class.java)
