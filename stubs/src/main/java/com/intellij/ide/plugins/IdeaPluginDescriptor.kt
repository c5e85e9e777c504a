// Stand-in for the host platform: what a plug-in's descriptor tells of it.
package com.intellij.ide.plugins

import com.intellij.openapi.extensions.PluginId
import java.util.Date

interface IdeaPluginDescriptor {
  val name: String?
  val pluginId: PluginId
  val vendor: String?
  val releaseDate: Date?
  val isBundled: Boolean
  val isEnabled: Boolean
  val productCode: String?
}
