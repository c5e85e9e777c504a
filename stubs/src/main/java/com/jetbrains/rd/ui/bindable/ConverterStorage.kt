// Stand-in for the host's bindable-views library: per client session, the components bound to the models sent for them.
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ConverterStorage {
  private val components = ConcurrentHashMap<Int, Component>()

  fun tryGetComponentByDataId(dataId: Int): Component? = components[dataId]

  /** Binds [model] to [component] while [lifetime] lives: the model gets the component's data id. */
  fun storeComponent(component: Component, model: BeAbstractPopup, lifetime: Lifetime) {
    val id = model.dataId.valueOrNull ?: nextId.incrementAndGet().also { model.dataId.set(it) }
    components[id] = component
    model.isBound = true
    lifetime.onTermination {
      components.remove(id)
      model.isBound = false
    }
  }

  companion object {
    private val nextId = AtomicInteger()
    private val storages = WeakHashMap<ClientAppSession, ConverterStorage>()

    @JvmStatic
    fun getInstance(session: ClientAppSession): ConverterStorage = synchronized(storages) { storages.getOrPut(session) { ConverterStorage() } }

    /** The data id [component] is bound under in [session], if it is. */
    @JvmStatic
    fun getComponentId(component: Component?, session: ClientAppSession): Int? =
      component?.let { c -> getInstance(session).components.entries.firstOrNull { it.value === c }?.key }
  }
}
