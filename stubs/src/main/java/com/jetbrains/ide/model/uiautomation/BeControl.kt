// Stand-in for the host's UI-automation protocol model: a control that the host describes and the client draws.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.intellij.openapi.actionSystem.ShortcutSet
import java.awt.Dimension
import java.util.concurrent.CopyOnWriteArrayList
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property

open class BeControl {
  val enabled: IProperty<Boolean> = Property(true)
  val margin: IProperty<BeMargin?> = Property(null)
  val visible: IProperty<ControlVisibility> = Property(ControlVisibility.Visible)
  val focusable: IProperty<Boolean> = Property(false)
  val tooltip: IProperty<String?> = Property(null)
  val controlId: IProperty<String> = Property("")
  val dataId: OptProperty<Any> = OptProperty()
  val border: IProperty<BeBorder?> = Property(null)
  val preferredSize: IProperty<Dimension?> = Property(null)
  val maxSize: IProperty<Dimension?> = Property(null)
  val minSize: IProperty<Dimension?> = Property(null)

  /** What the client runs on a key press of a shortcut in this control, and on a double click on it. */
  val customShortcuts: MutableList<Pair<ShortcutSet, () -> Unit>> = CopyOnWriteArrayList()
  val doubleClickActions: MutableList<() -> Unit> = CopyOnWriteArrayList()
  val fontStyle: IProperty<BeFontStyle?> = Property(null)
}

enum class ControlVisibility { Visible, Hidden, Collapsed }

/** A border the client draws around a control. */
open class BeBorder

class BeEmptyBorder : BeBorder()

class BeTitledBorder(val title: String?, val indent: Int, val margin: BeMargin) : BeBorder()
