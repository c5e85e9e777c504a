package com.jetbrains.thinclient.lux

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.statistics.wire.WireStatistics
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel

/** The client's side of the host's remote (Lux) panels: makes a panel for each the host sends, and keeps the wire's statistics. */
@Service(Service.Level.APP)
class LuxClientService {
  var wireStats: WireStatistics? = null

  /** A panel that shows [model] for as long as [lifetime] lives. */
  fun bindPanel(lifetime: Lifetime, model: LxPanel): LuxFrontendPanel {
    val panel = LuxFrontendPanel(model.rdid)
    panel.adapter = LuxFrontendPanelAdapter(lifetime, panel, model)
    lifetime.onTermination { panel.adapter = null }
    return panel
  }

  companion object {
    fun getInstance(): LuxClientService = service()
  }
}
