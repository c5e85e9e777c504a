// Stand-in for the host platform: drag and drop between components — sources, targets, the dragged object and the manager.
package com.intellij.ide.dnd

import java.awt.Point
import java.awt.datatransfer.Transferable
import java.awt.dnd.DragSourceDropEvent
import javax.swing.JComponent

enum class DnDAction { ADD, COPY, MOVE, LINK }

/** What a drag carries. */
class DnDDragStartBean(val attachedObject: Any)

/** A drag in progress: what it carries and where it is over the target. */
interface DnDEvent {
  val attachedObject: Any?
  val point: Point?
}

interface DnDSource {
  fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean

  fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean?

  fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {}
}

interface DnDTarget {
  /** Takes what [event] carries; false when this target does not accept it. */
  fun drop(event: DnDEvent): Boolean
}

interface DnDNativeTarget : DnDTarget {
  /** A drag from outside the IDE, carrying [transferable]. */
  interface EventInfo {
    val transferable: Transferable
  }
}

/** Knows the drag sources and drop targets of components. */
open class DnDManager {
  private val sources = HashMap<JComponent, DnDSource>()
  private val targets = HashMap<JComponent, DnDTarget>()

  fun registerSource(source: DnDSource, component: JComponent) {
    sources[component] = source
  }

  fun registerTarget(target: DnDTarget, component: JComponent) {
    targets[component] = target
  }

  companion object {
    private val instance = DnDManager()

    @JvmStatic
    fun getInstance(): DnDManager = instance
  }
}
