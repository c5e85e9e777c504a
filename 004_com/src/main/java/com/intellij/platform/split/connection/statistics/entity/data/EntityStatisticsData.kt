package com.intellij.platform.split.connection.statistics.entity.data

import java.util.concurrent.atomic.AtomicLong

/** What went over the wire for one protocol entity: messages and bytes. */
class EntityStatisticsData(val entityId: Long) {
  val messages: AtomicLong = AtomicLong()
  val bytes: AtomicLong = AtomicLong()
}
