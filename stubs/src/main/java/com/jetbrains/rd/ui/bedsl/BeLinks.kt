// Stand-in for the host platform's UI model builders: links that open a URL or run an action.
package com.jetbrains.rd.ui.bedsl

import com.intellij.ide.BrowserUtil
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.util.lifetime.Lifetime

fun link(text: String, lifetime: Lifetime, url: String): BeLink = BeLink(text) { if (lifetime.isAlive) BrowserUtil.browse(url) }

fun link(text: String, lifetime: Lifetime, action: () -> Unit): BeLink = BeLink(text) { if (lifetime.isAlive) action() }
