package com.intellij.platform.split.connection.statistics.wire

import com.intellij.platform.split.connection.statistics.entity.data.EntityStatisticsData
import java.util.concurrent.ConcurrentHashMap

/** How the wire's statistics are gathered: not at all, in total, or per protocol entity. */
enum class WireStatisticsMode { None, Total, PerEntity }

/** The wire's statistics, gathered as [type] says; per entity they are kept by entity id. */
class WireStatistics(val type: WireStatisticsMode) {
  private val entities = ConcurrentHashMap<Long, EntityStatisticsData>()

  fun statisticsFor(entityId: Long): EntityStatisticsData = entities.computeIfAbsent(entityId, ::EntityStatisticsData)

  fun totalMessages(): Long = entities.values.sumOf { it.messages.get() }

  fun totalBytes(): Long = entities.values.sumOf { it.bytes.get() }
}
