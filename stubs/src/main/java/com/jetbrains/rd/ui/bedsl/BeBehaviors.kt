// Stand-in for the host platform's UI model builders: a shortcut or a double click that runs an action on the host.
package com.jetbrains.rd.ui.bedsl

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime

/** Runs [action] when the client presses [shortcut] in this control, while [lifetime] lives ([consume]: the key goes no further). */
fun <T : BeControl> T.withCustomShortcut(lifetime: Lifetime, shortcut: ShortcutSet, consume: Boolean, action: () -> Unit): BeControl = also {
  val entry = shortcut to action
  lifetime.bracketIfAlive({ customShortcuts.add(entry) }, { customShortcuts.remove(entry) })
}

fun <T : BeControl> T.withDoubleClick(lifetime: Lifetime, action: () -> Unit): BeControl = also {
  lifetime.bracketIfAlive({ doubleClickActions.add(action) }, { doubleClickActions.remove(action) })
}
