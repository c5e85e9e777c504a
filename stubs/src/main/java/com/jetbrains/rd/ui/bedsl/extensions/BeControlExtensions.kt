// Stand-in for the host platform's UI model builders: walking a control and the controls inside it.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine

/** This control and every control inside it, depth first. */
fun BeControl.descendants(): Sequence<BeControl> = sequence {
  yield(this@descendants)
  val children = when (val control = this@descendants) {
    is BeGrid -> control.items
    is BeTreeGrid -> control.fakeRoot.children
    is BeTreeGridLine -> control.children
    is BeEditorComboBox -> listOf(control.editor)
    else -> emptyList()
  }
  children.forEach { yieldAll(it.descendants()) }
}

inline fun <reified T : BeControl> BeControl.descendantsOfType(): Sequence<T> = descendants().filterIsInstance<T>()
