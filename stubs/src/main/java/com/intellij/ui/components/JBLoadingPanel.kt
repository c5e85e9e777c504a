// Stand-in for the host platform: a panel that shows a loading text until its content is loaded.
package com.intellij.ui.components

import com.intellij.openapi.Disposable
import java.awt.BorderLayout
import java.awt.LayoutManager
import javax.swing.JLabel
import javax.swing.JPanel

open class JBLoadingPanel(layout: LayoutManager?, parent: Disposable) : JPanel(BorderLayout()) {
  val contentPanel: JPanel = JPanel(layout)
  private val loadingLabel = JLabel("Loading...")

  init {
    super.add(contentPanel, BorderLayout.CENTER)
  }

  fun startLoading() {
    super.add(loadingLabel, BorderLayout.NORTH)
    revalidate()
  }

  fun stopLoading() {
    remove(loadingLabel)
    revalidate()
  }

  override fun add(comp: java.awt.Component, constraints: Any?) = contentPanel.add(comp, constraints)
}
