// Stand-in for the host platform: told when a plug-in is loaded or unloaded while the IDE runs.
package com.intellij.ide.plugins

interface DynamicPluginListener {
  fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {}

  fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {}
}
