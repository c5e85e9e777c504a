package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.wm.ToolWindowEP
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.ui.viewModel.extraction.ToolWindowViewModelExtractor

/** The view model extractor that applies to the tool window [id] in the session's project, if any. */
internal fun findViewModelExtractor(id: String, session: ClientProjectSession): ToolWindowViewModelExtractor? =
  ToolWindowViewModelExtractor.EP_NAME.findFirstSafe { it.isApplicable(id, session.project) }

/** The factory registered for the tool window [id], if any. */
internal fun findToolWindowFactory(id: String): ToolWindowFactory? = ToolWindowEP.EP_NAME.findFirstSafe { it.id == id }?.factory
