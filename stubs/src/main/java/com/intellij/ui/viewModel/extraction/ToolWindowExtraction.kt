// Stand-in for the host platform: how a tool window is shown to a remote client, and the extension points that tell it.
package com.intellij.ui.viewModel.extraction

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindowFactory

enum class ToolWindowExtractorMode {
  MIRROR, PER_CLIENT, FALLBACK, DISABLE, UNSUPPORTED, PROJECTOR_INSTANCING, PROJECTOR_STEALING;

  val isUnsupported: Boolean get() = this == UNSUPPORTED
}

/** Registers the [mode] of the tool window [id]. */
class ToolWindowExtractorEP(val id: String, val mode: ToolWindowExtractorMode) {
  companion object {
    val EP_NAME: ExtensionPointName<ToolWindowExtractorEP> = ExtensionPointName.create("com.intellij.toolWindowExtractor")
  }
}

/** Decides the [mode] of the tool windows it applies to. */
interface ToolWindowViewModelExtractor {
  val mode: ToolWindowExtractorMode

  fun isApplicable(toolWindowId: String, project: Project): Boolean

  companion object {
    val EP_NAME: ExtensionPointName<ToolWindowViewModelExtractor> = ExtensionPointName.create("com.intellij.toolWindowViewModelExtractor")
  }
}

/** A tool window factory whose content is built from a view model, so each client gets its own. */
interface ViewModelToolWindowFactory : ToolWindowFactory
