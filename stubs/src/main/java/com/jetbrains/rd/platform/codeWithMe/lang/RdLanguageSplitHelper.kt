// Stand-in for the host platform: which of a plug-in's modules run on the frontend, the backend or both, and the
// extensions each registers; the stand-in's descriptors have one module, the plug-in itself, with no extensions.
package com.jetbrains.rd.platform.codeWithMe.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.components.service
import com.jetbrains.rd.framework.impl.RdCall

class RdLanguageSplitHelper(private val moduleType: Companion.ModuleType) {
  fun collectModulesInfo(descriptor: IdeaPluginDescriptor): Companion.ModulesInfo =
    Companion.ModulesInfo(listOf(Companion.ModuleInfo(descriptor.pluginId.idString, moduleType, emptyList())), emptyList())

  companion object {
    enum class ModuleType { FE, BE, COMMON }

    enum class WhereItRuns(val allowedTypes: Set<ModuleType>) {
      FRONTEND(setOf(ModuleType.FE, ModuleType.COMMON)),
      BACKEND(setOf(ModuleType.BE, ModuleType.COMMON)),
      COMMON(setOf(ModuleType.FE, ModuleType.BE, ModuleType.COMMON))
    }

    enum class Severity { INFO, WARNING, ERROR }

    data class ExtensionInfo(val epName: String, val whereItRuns: WhereItRuns, val isAllowed: Boolean, val severity: Severity,
                             val implementationList: List<String>)

    data class ModuleInfo(val moduleName: String, val moduleType: ModuleType, val extensions: List<ExtensionInfo>)

    data class ModulesInfo(val modules: List<ModuleInfo>, val missingMandatoryExtensions: List<ExtensionInfo>)
  }
}

/** The backend's side of the language split: it answers with the modules of its plug-in. */
class RdLanguageSplitRpc {
  val modulesInfo = RdCall<String, RdLanguageSplitHelper.Companion.ModulesInfo>()

  suspend fun getModulesInfo(backendPluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo = modulesInfo.startSuspending(backendPluginId)

  companion object {
    @JvmStatic
    fun getInstance(): RdLanguageSplitRpc = service()
  }
}
