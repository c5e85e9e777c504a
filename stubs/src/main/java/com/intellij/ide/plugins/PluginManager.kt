// Stand-in for the host platform: the installed plug-ins; here the one the plug-in descriptor on the class path describes.
package com.intellij.ide.plugins

import com.intellij.idea.PluginXml
import com.intellij.openapi.extensions.PluginId

object PluginManager {
  @JvmStatic
  fun getPlugins(): Array<IdeaPluginDescriptor> {
    val ownId = PluginXml.registered("id").firstOrNull()?.textContent?.trim() ?: return emptyArray()
    return listOfNotNull(PluginManagerCore.getPlugin(PluginId.getId(ownId))).toTypedArray()
  }
}
