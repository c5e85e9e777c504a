/*
 * Per-client tool windows for a project. Entries are keyed by client id and tool window id, and
 * getToolWindow creates them from the registered ToolWindowEP on first lookup. The show, activate,
 * hide and query methods act only on an entry that already exists for the current client, and do
 * nothing otherwise. Unregistering ends the entry's lifetime and disposes its window.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowEP
import com.intellij.openapi.wm.ToolWindowManager
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.valueOrDefault
import java.util.concurrent.ConcurrentHashMap

/** The project's tool windows as each client sees them: one [BackendToolWindow] per client and id, with its model. */
class BackendServerToolWindowManager(private val project: Project) : ToolWindowManager() {
  /**
   * Keeps the lifetime with the window so that unregistering can end both.
   */
  private class Entry(val window: BackendToolWindow, val model: BeToolWindow, val lifetime: LifetimeDefinition)

  private val entries = ConcurrentHashMap<Pair<ClientId, String>, Entry>()

  /** The current client's tool window [id]; made on first ask from the registered tool window of that id. */
  override fun getToolWindow(id: String?): ToolWindow? {
    if (id == null) return null
    /**
     * Without a project session for the current client, the base manager's own tool window is
     * returned.
     */
    val session = ClientSessionsManager.getProjectSession(project, ClientId.current) ?: return super.getToolWindow(id)
    return entryOf(session, id)?.window
  }

  private fun entryOf(session: ClientProjectSession, id: String): Entry? {
    val key = session.clientId to id
    entries[key]?.let { return it }
    val ep = ToolWindowEP.EP_NAME.findFirstSafe { it.id == id } ?: return null
    // The anchor is matched to a position name regardless of case, so "left" gives Left. An
    // unmatched anchor also gives Left.
    val position = BeToolWindowPosition.entries.firstOrNull { it.name.equals(ep.anchor, ignoreCase = true) } ?: BeToolWindowPosition.Left
    val model = BeToolWindow(BeTextBox(Property(id)), position, canCloseContents = false, sideTool = false)
    val lifetime = LifetimeDefinition()
    val entry = Entry(BackendToolWindow(id, session, model, ep.factory, lifetime), model, lifetime)
    // If another thread stored an entry first, that entry is returned and this one is dropped
    // before init, so init runs once per key.
    entries.putIfAbsent(key, entry)?.let { return it }
    entry.window.init()
    return entry
  }

  private fun currentEntry(id: String): Entry? = entries[ClientId.current to id]

  /**
   * A window with no entry, or with no state set yet, counts as Hidden.
   */
  fun isActiveToolWindow(id: String): Boolean = currentEntry(id)?.model?.state?.valueOrDefault(BeToolWindowState.Hidden) == BeToolWindowState.Active

  fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    val entry = currentEntry(id) ?: return
    entry.window.createContentIfNeeded()
    entry.model.state.set(BeToolWindowState.Active)
    runnable?.run()
  }

  fun showToolWindow(id: String) {
    val entry = currentEntry(id) ?: return
    entry.window.createContentIfNeeded()
    // Only a hidden window becomes Visible, so an Active one is not demoted.
    if (entry.model.state.valueOrDefault(BeToolWindowState.Hidden) == BeToolWindowState.Hidden) {
      entry.model.state.set(BeToolWindowState.Visible)
    }
  }

  fun hideToolWindow(id: String, hideSide: Boolean) {
    currentEntry(id)?.model?.state?.set(BeToolWindowState.Hidden)
  }

  fun unregisterToolWindow(id: String) {
    // Only the current client's entry is removed. Other clients keep theirs.
    val entry = entries.remove(ClientId.current to id) ?: return
    entry.lifetime.terminate()
    Disposer.dispose(entry.window.disposable)
  }

  /** The host's own tool window [id], if it shows one. */
  fun getHostToolWindow(id: String): ToolWindow? = super.getToolWindow(id)
}
