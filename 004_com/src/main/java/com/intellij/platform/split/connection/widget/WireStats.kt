package com.intellij.platform.split.connection.widget

import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.statistics.wire.WireStatistics
import java.util.concurrent.ConcurrentHashMap

/** The statistics of the wires that registered, by wire name. */
class WireStatsRegistryService {
  val registeredWires: MutableMap<String, WireStatistics> = ConcurrentHashMap()

  companion object {
    fun getInstance(): WireStatsRegistryService = service<WireStatsRegistryService>()
  }
}

object WireStatsPresentationUtil {
  /** One line for each wire: its name, then the messages and bytes that went over it. */
  fun getWireStatsPresentableText(wires: Map<String, WireStatistics>): String =
    wires.entries.sortedBy { it.key }.joinToString("\n") { (name, statistics) ->
      "$name: ${statistics.totalMessages()} msg, ${statistics.totalBytes()} B"
    }
}
