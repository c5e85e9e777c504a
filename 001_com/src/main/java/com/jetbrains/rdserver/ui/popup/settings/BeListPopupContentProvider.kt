/*
 * Holds the list, table or tree that a popup offers for choosing, along with the callbacks and
 * switches set for that choice. Each public constructor accepts one component kind and passes it
 * on as the chooser, which also becomes the popup's initial content. The setters store their
 * value; setFont is the exception and changes the chooser directly.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.util.Consumer
import com.intellij.util.Function
import java.awt.Font
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree

/** A popup showing a list, table or tree to choose from, and what is done with the chosen items. */
class BeListPopupContentProvider<T> private constructor(val chooser: JComponent) : BePopupContentProvider(chooser) {
  /**
   * The cast makes the delegation resolve to the private JComponent constructor instead of back to
   * this one.
   */
  constructor(list: JList<T>) : this(list as JComponent)
  constructor(table: JTable) : this(table as JComponent)
  constructor(tree: JTree) : this(tree as JComponent)

  private var itemChosenCallback: Consumer<in T>? = null
  private var itemsChosenCallback: Consumer<in Set<T>>? = null
  private var itemChosenRunnable: Runnable? = null
  private var autoSelectIfEmpty = false
  private var closeOnEnter = true
  private var autoselectOnMove = true

  var namerForFiltering: Function<in T, String>? = null
  var isFilterAlwaysVisible: Boolean = false
  var shouldScrollToPreselectedValue: Boolean = false
  var itemSelectedCallback: Consumer<in T?>? = null

  fun setItemChosenCallBack(callback: Consumer<in T>) {
    itemChosenCallback = callback
  }

  fun setItemsChosenCallBack(callback: Consumer<in Set<T>>) {
    itemsChosenCallback = callback
  }

  fun setItemChosenRunnable(runnable: Runnable) {
    itemChosenRunnable = runnable
  }

  fun setAutoSelectIfEmpty(autoSelect: Boolean) {
    autoSelectIfEmpty = autoSelect
  }

  /**
   * Takes effect on the chooser at once and keeps nothing here; a null font is handed straight to
   * the component.
   */
  fun setFont(font: Font?) {
    chooser.font = font
  }

  fun setCloseOnEnter(closeOnEnter: Boolean) {
    this.closeOnEnter = closeOnEnter
  }

  fun setAutoselectOnMove(autoselect: Boolean) {
    autoselectOnMove = autoselect
  }
}
