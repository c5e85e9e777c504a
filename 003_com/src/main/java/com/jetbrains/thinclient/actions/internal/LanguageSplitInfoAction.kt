package com.jetbrains.thinclient.actions.internal

import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.extensions.PluginId
import com.jetbrains.thinclient.lang.RdLanguageSplitFrontendHelper
import kotlinx.coroutines.runBlocking

/** Internal: logs where each module of this plug-in runs (frontend, backend or both) as the host and the client see it. */
internal class LanguageSplitInfoAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {
    val descriptor = PluginManagerCore.getPlugin(PluginId.getId(PLUGIN_ID)) ?: return
    val info = runBlocking { RdLanguageSplitFrontendHelper.collectAllModulesInfo(descriptor, descriptor.pluginId.idString) }
    for (module in info.modules) {
      logger.info("${module.moduleName}: ${module.moduleType}")
    }
  }

  private companion object {
    const val PLUGIN_ID = "com.intellij.cwm"
    val logger: Logger = Logger.getInstance(LanguageSplitInfoAction::class.java)
  }
}
