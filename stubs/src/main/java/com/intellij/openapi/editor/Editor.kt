// Stand-in for the host platform: an editor showing a document.
package com.intellij.openapi.editor

import com.intellij.openapi.util.Key
import java.util.WeakHashMap
import javax.swing.JComponent
import javax.swing.JPanel

interface Editor {
  val document: Document

  /** The component the text is painted on. */
  val contentComponent: JComponent get() = synchronized(components) { components.getOrPut(this) { JPanel() } }

  val caretModel: CaretModel get() = synchronized(carets) { carets.getOrPut(this) { CaretModel() } }

  val selectionModel: SelectionModel get() = synchronized(selections) { selections.getOrPut(this) { SelectionModel() } }

  @Suppress("UNCHECKED_CAST")
  fun <T> getUserData(key: Key<T>): T? = synchronized(userData) { userData[this]?.get(key) as T? }

  fun <T> putUserData(key: Key<T>, value: T?) {
    synchronized(userData) { userData.getOrPut(this) { HashMap() }[key] = value }
  }

  /** No folding here: a visual position stands for the same line and column of the document. */
  fun visualToLogicalPosition(pos: VisualPosition): LogicalPosition = LogicalPosition(pos.line, pos.column, pos.leansRight)

  private companion object {
    val components = WeakHashMap<Editor, JComponent>()
    val carets = WeakHashMap<Editor, CaretModel>()
    val selections = WeakHashMap<Editor, SelectionModel>()
    val userData = WeakHashMap<Editor, MutableMap<Key<*>, Any?>>()
  }
}
