package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.GraphicsEnvironment
import java.beans.PropertyChangeListener
import javax.swing.UIManager

/** Calls [listener] when the screens change (a display is added or removed, or the look and feel is changed) while this lifetime lives. */
fun Lifetime.addDisplayChangeListener(listener: () -> Unit) {
  if (GraphicsEnvironment.isHeadless()) return
  val uiListener = PropertyChangeListener { listener() }
  UIManager.addPropertyChangeListener(uiListener)
  onTermination { UIManager.removePropertyChangeListener(uiListener) }
}
