// Stand-in for the host platform: the toolkit peers of the IDE's windows shown to clients (focus, mouse, screens).
package com.intellij.platform.impl.toolkit

import java.awt.Component
import java.awt.GraphicsConfiguration
import java.awt.GraphicsEnvironment
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.FocusEvent
import java.awt.event.MouseEvent
import javax.swing.SwingUtilities

class IdeKeyboardFocusManagerPeer {
  /** The window the clients' input goes to; none when it lost the focus. */
  var currentFocusedWindow: Window? = null
    private set

  fun setCurrentFocusedWindow(window: Window?) {
    currentFocusedWindow = window
  }

  companion object {
    /** Moves the focus from [focusOwner] to [lightweightChild] of [window]; false when the child cannot take it. */
    @JvmStatic
    fun deliverFocus(focusOwner: Component?, lightweightChild: Component, window: Window, temporary: Boolean, focusedWindowChangeAllowed: Boolean, time: Long, cause: FocusEvent.Cause): Boolean {
      if (!lightweightChild.isFocusable || !SwingUtilities.isDescendingFrom(lightweightChild, window)) return false
      return lightweightChild.requestFocusInWindow(cause)
    }
  }
}

class IdeToolkit {
  val keyboardFocusManagerPeer: IdeKeyboardFocusManagerPeer = IdeKeyboardFocusManagerPeer()

  companion object {
    private val instance = IdeToolkit()

    @JvmStatic
    fun getInstance(): IdeToolkit = instance
  }
}

object IdeMouseInfoPeer {
  @Volatile
  private var componentUnderCursor: Component? = null

  /** Keeps the component under the mouse of the last event a client sent for [window]. */
  @JvmStatic
  fun processMouseEvent(event: MouseEvent, window: Window) {
    componentUnderCursor = if (event.id == MouseEvent.MOUSE_EXITED) null else SwingUtilities.getDeepestComponentAt(window, event.x, event.y)
  }

  @JvmStatic
  fun getComponentUnderCursor(): Component? = componentUnderCursor
}

class IdeGraphicsEnvironment {
  /** The configuration of the screen holding most of [bounds]; none without screens. */
  fun findGraphicsConfigurationFor(bounds: Rectangle): GraphicsConfiguration? {
    if (GraphicsEnvironment.isHeadless()) return null
    return GraphicsEnvironment.getLocalGraphicsEnvironment().screenDevices.map { it.defaultConfiguration }
      .maxByOrNull { it.bounds.intersection(bounds).let { area -> if (area.isEmpty) 0 else area.width * area.height } }
  }

  companion object {
    private val instance = IdeGraphicsEnvironment()

    @JvmStatic
    fun getInstance(): IdeGraphicsEnvironment = instance
  }
}
