// Stand-in for the host platform's UI model builders: a button that runs an action while a lifetime lives.
package com.jetbrains.rd.ui.bedsl

import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.rd.util.lifetime.Lifetime

fun button(text: String, lifetime: Lifetime, action: () -> Unit): BeButton = BeButton(text) { if (lifetime.isAlive) action() }
