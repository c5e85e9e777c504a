// Stand-in for the host platform: the installed plug-ins; here the one the plug-in descriptor on the class path describes.
package com.intellij.ide.plugins

import com.intellij.idea.PluginXml
import com.intellij.openapi.extensions.PluginId
import java.util.Date

object PluginManagerCore {
  @JvmStatic
  fun getPlugin(id: PluginId?): IdeaPluginDescriptor? {
    val ownId = PluginXml.registered("id").firstOrNull()?.textContent?.trim() ?: return null
    if (id?.idString != ownId) return null
    return object : IdeaPluginDescriptor {
      override val name: String? = PluginXml.registered("name").firstOrNull()?.textContent?.trim()
      override val pluginId: PluginId = id
      override val vendor: String? = null
      override val releaseDate: Date? = null
      override val isBundled: Boolean = false
      override val isEnabled: Boolean = true
      override val productCode: String? = PluginXml.registered("product-descriptor").firstOrNull()?.getAttribute("code")
    }
  }

  /** Whether the IDE runs from its compiled classes (a folder on the class path) rather than from built jars. */
  @JvmStatic
  fun isRunningFromSources(): Boolean =
    PluginXml::class.java.protectionDomain.codeSource?.location?.path?.endsWith("/") == true

  /** Whether [vendor] is the maker named as vendor in the plug-in descriptor. */
  @JvmStatic
  fun isDevelopedByJetBrains(vendor: String?): Boolean {
    val maker = PluginXml.registered("vendor").firstOrNull()?.textContent?.trim() ?: return false
    return vendor != null && vendor.trim() == maker
  }
}
