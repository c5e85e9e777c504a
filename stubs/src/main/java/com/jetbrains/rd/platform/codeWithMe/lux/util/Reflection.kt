// Stand-in for the host platform: sets a field of an object by name, looking it up in the object's classes.
package com.jetbrains.rd.platform.codeWithMe.lux.util

fun setField(target: Any, name: String, value: Any?) {
  val field = generateSequence<Class<*>>(target.javaClass) { it.superclass }.firstNotNullOfOrNull { type ->
    type.declaredFields.firstOrNull { it.name == name }
  } ?: throw NoSuchFieldException(name)
  field.isAccessible = true
  field.set(target, value)
}
