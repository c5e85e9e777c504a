// Stand-in for the host platform: reads the plug-in descriptor and creates what it registers.
package com.intellij.idea

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ApplicationStarter
import org.w3c.dom.Element
import java.util.concurrent.ConcurrentHashMap
import javax.xml.parsers.DocumentBuilderFactory

object PluginXml {
  private const val DESCRIPTOR = "META-INF/plugin.xml"

  private val elements: List<Element> by lazy {
    val stream = PluginXml::class.java.classLoader.getResourceAsStream(DESCRIPTOR)
                 ?: error("$DESCRIPTOR is not on the class path")
    val document = stream.use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) }
    val all = document.getElementsByTagName("*")
    (0 until all.length).map { all.item(it) as Element }
  }

  private val services = ConcurrentHashMap<Class<*>, Any>()

  /** Every element registered under [tag], in the descriptor's order. */
  fun registered(tag: String): List<Element> = elements.filter { it.tagName == tag }

  fun create(className: String): Any =
    Class.forName(className, true, PluginXml::class.java.classLoader).getDeclaredConstructor().apply { isAccessible = true }.newInstance()

  fun starter(id: String): ApplicationStarter? =
    registered("appStarter").firstOrNull { it.getAttribute("id") == id }?.let { create(it.getAttribute("implementation")) as ApplicationStarter }

  fun action(id: String): AnAction? =
    registered("action").firstOrNull { it.getAttribute("id") == id }?.let { create(it.getAttribute("class")) as AnAction }

  /** The one instance of a service: its implementation is registered for it in the descriptor, or is the class itself. */
  @Suppress("UNCHECKED_CAST")
  fun <T : Any> service(type: Class<T>): T = services.computeIfAbsent(type) { create(serviceImplementation(type)) } as T

  /** The class registered to implement the service [type] (application or project level), or [type] itself. */
  fun serviceImplementation(type: Class<*>): String =
    (registered("applicationService") + registered("projectService")).firstOrNull {
      it.getAttribute("serviceInterface").ifEmpty { it.getAttribute("serviceImplementation") } == type.name
    }?.getAttribute("serviceImplementation") ?: type.name

  /** Instances of the extensions registered under [tag]. */
  fun extensions(tag: String): List<Any> = registered(tag).map { create(it.getAttribute("implementation")) }

  /** Instances of the application listeners registered for [topic]. */
  @Suppress("UNCHECKED_CAST")
  fun <T : Any> listeners(topic: Class<T>): List<T> =
    registered("listener").filter { it.getAttribute("topic") == topic.name }.map { create(it.getAttribute("class")) as T }
}
