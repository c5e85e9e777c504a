/*
 * A minimal content manager for a backend tool window. It has a border-layout panel that can show
 * empty-state text and a listener list, and it never reports a selected content.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.Disposable
import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import java.awt.BorderLayout
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.JPanel

/** The contents of a [BackendToolWindow]: its panel, the content shown, and who listens to them. */
internal class BackendContentManager(private val toolWindow: BackendToolWindow) : ContentManager, Disposable {
  /**
   * The panel implements ComponentWithEmptyText so that callers can set placeholder text on it.
   */
  private val panel = object : JPanel(BorderLayout()), ComponentWithEmptyText {
    private val emptyText = StatusText()

    override fun getEmptyText(): StatusText = emptyText
  }

  /**
   * Copy-on-write, so the list can be iterated while listeners are added. dispose empties it.
   */
  private val listeners = CopyOnWriteArrayList<ContentManagerListener>()

  override fun getComponent(): JComponent = panel

  override fun getSelectedContent(): Content? = null

  override fun addContentManagerListener(listener: ContentManagerListener) {
    listeners.add(listener)
  }

  override fun dispose() {
    listeners.clear()
  }
}
