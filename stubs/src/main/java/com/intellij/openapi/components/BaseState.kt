// Stand-in for the host platform: a persisted state whose properties know their defaults.
package com.intellij.openapi.components

import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** One property of a state: its name, its default and its value now. */
class StoredProperty<T>(val name: String, private val defaultValue: T) : ReadWriteProperty<BaseState, T> {
  private var value: T = defaultValue

  override fun getValue(thisRef: BaseState, property: KProperty<*>): T = value

  override fun setValue(thisRef: BaseState, property: KProperty<*>, value: T) {
    this.value = value
  }

  /** A nested state is at its default when all its own properties are. */
  fun isEqualToDefault(): Boolean = (value as? BaseState)?.__getProperties()?.all { it.isEqualToDefault() } ?: (value == defaultValue)
}

abstract class BaseState {
  private val properties = ArrayList<StoredProperty<Any>>()

  @Suppress("UNCHECKED_CAST")
  protected fun <T> property(defaultValue: T): PropertyDelegateProvider<BaseState, StoredProperty<T>> =
    PropertyDelegateProvider { _, property ->
      StoredProperty(property.name, defaultValue).also { properties.add(it as StoredProperty<Any>) }
    }

  @Suppress("FunctionName")
  fun __getProperties(): List<StoredProperty<Any>> = properties
}
