// Stand-in for the host platform: an extension point, filled from the descriptor's <extensions> by tag
// (the name after the last dot) and by extensions registered at run time.
package com.intellij.openapi.extensions

import com.intellij.idea.PluginXml
import java.util.concurrent.CopyOnWriteArrayList

class ExtensionPointName<T : Any>(val name: String) {
  private val registered = CopyOnWriteArrayList<T>()

  @Suppress("UNCHECKED_CAST")
  private val fromDescriptor: List<T> by lazy { PluginXml.extensions(name.substringAfterLast('.')) as List<T> }

  val extensionList: List<T> get() = fromDescriptor + registered

  fun getExtensions(area: Any?): List<T> = extensionList

  /** The first extension that matches [predicate]; one that fails to load is skipped. */
  fun findFirstSafe(predicate: (T) -> Boolean): T? = extensionList.firstOrNull { runCatching { predicate(it) }.getOrDefault(false) }

  fun registerExtension(extension: T) {
    registered.add(extension)
  }

  fun unregisterExtension(extension: T) {
    registered.remove(extension)
  }

  companion object {
    @JvmStatic
    fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)
  }
}
