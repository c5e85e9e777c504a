// Stand-in for the host platform: a queue that runs updates after a quiet time span, an update eating the equal ones queued before it.
package com.intellij.util.ui.update

import java.util.Timer
import java.util.TimerTask
import javax.swing.JComponent

abstract class Update(val identity: Any) : Runnable {
  open fun canEat(update: Update): Boolean = false
}

class MergingUpdateQueue(private val name: String, private var mergingTimeSpan: Int, private val isActive: Boolean,
                         modalityStateComponent: JComponent?) {
  private val pending = ArrayList<Update>()
  private val timer = Timer(name, true)
  private var task: TimerTask? = null

  fun setMergingTimeSpan(timeSpan: Int) {
    mergingTimeSpan = timeSpan
  }

  fun queue(update: Update) = synchronized(pending) {
    pending.removeAll { update.canEat(it) }
    pending.add(update)
    task?.cancel()
    task = object : TimerTask() {
      override fun run() = flush()
    }.also { timer.schedule(it, mergingTimeSpan.toLong().coerceAtLeast(0)) }
  }

  fun flush() {
    val updates = synchronized(pending) { pending.toList().also { pending.clear() } }
    if (isActive) updates.forEach { it.run() }
  }

  companion object {
    @JvmField val ANY_COMPONENT: JComponent? = null
  }
}
