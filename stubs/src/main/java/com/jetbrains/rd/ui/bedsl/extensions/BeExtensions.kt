// Stand-in for the host platform's UI model builders: showing and hiding controls, and collapsible panels.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeCollapsiblePanel
import com.jetbrains.ide.model.uiautomation.BeControl

fun BeControl.setVisibility(visible: Boolean) {
  this.visible.set(visible)
}

fun inCollapsiblePanel(control: BeControl, title: String, expanded: Boolean): BeCollapsiblePanel =
  BeCollapsiblePanel(control, title, expanded)
