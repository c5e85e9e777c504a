/*
 * Decides which Swing components in a Lux window are handed over as backend-converted controls,
 * and performs that binding. `accept` runs its checks in order. Components marked as well
 * controllable, non-forbidden consoles, editors passing several filters, and JCEF browser panels
 * are accepted with their subtree skipped; everything else is refused. `bind` converts an accepted
 * component into a model under the given lifetime, suppresses local editor painting for that same
 * lifetime, and reports the host component.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

import java.awt.Component
import java.awt.Dialog
import java.awt.Window

import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

internal class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {
  /**
   * An editor is accepted only if all five filters pass; the first failing filter returns false.
   */
  private fun shouldAcceptEditor(component: EditorComponentImpl, adapter: LuxComponentAdapter): Boolean {
    val editor = component.editor
    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(editor)) return false
    if (editor.editorKind === EditorKind.DIFF) {
      // diff editors are not accepted
      return false
    }

    // The client property must be exactly true; a missing or non-Boolean value lets the editor
    // through.
    if ((adapter.window as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true) {
      // editors inside a settings host window are not accepted
      return false
    }

    // Checks the adapter's window and every owner above it, so an editor in a plain window owned
    // by a modal dialog is still refused.
    if (isWindowOrItsAncestorModal(adapter.window)) {
      return false
    }

    if (isInsideScrollPane(component.editor.component)) {
      return false
    }

    return true
  }

  private fun shouldAcceptComponent(component: JComponent): Boolean {
    return !RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)
  }

  private fun isInsideScrollPane(component: Component): Boolean {
    // Walks parent links upward and refuses the editor if any JScrollPane is found on that path.
    return TreeTraverse.pathToRoot(component) { it.parent }.any { it is JScrollPane }
  }

  /**
   * The first matching case wins; ACCEPT_SKIP_SUBTREE means children of an accepted component are
   * not offered separately.
   */
  override fun accept(component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.AcceptBehavior {
    if (RemoteTransferUIManager.isWellBeControlizable(component))
      return ACCEPT_SKIP_SUBTREE

    if (component is ConsoleViewImpl && shouldAcceptComponent(component))
      return ACCEPT_SKIP_SUBTREE

    if (component is EditorComponentImpl && shouldAcceptEditor(component, adapter))
      return ACCEPT_SKIP_SUBTREE

    if (component is JBCefBrowser.MyPanel)
      return ACCEPT_SKIP_SUBTREE

    return DO_NOT_ACCEPT
  }

  /**
   * Returns null, after logging an error, when the adapter has no session, because the conversion
   * needs one.
   */
  override fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.BindingInfo? {
    val session = adapter.session
    if (session == null) {
      logger.error("Null session in $adapter")
      return null
    }

    // The model is created under the binding lifetime, so its tracking ends when that lifetime
    // terminates.
    val componentBeModel = component.toBeModel(
      TrackOptions(session, conversionContext = BeConversionContext.LUX),
      lifetime)
    suppressPainting(component, lifetime)

    // For editors the scroll pane is reported as host, not the inner editor component.
    val hostComponent = getHostComponent(component)
    return LuxBackendLocalBinder.BindingInfo(LxLocalBeControl(componentBeModel), hostComponent)
  }

  private fun suppressPainting(component: JComponent, lifetime: Lifetime) {
    // Branches are tried in order, so a component that is both a LanguageConsoleImpl and a
    // ConsoleViewImpl takes the two-editor branch.
    when (component) {
      // editor painting stays suppressed while the lifetime is alive
      is EditorComponentImpl -> suppressEditorPainting(component.editor, lifetime)
      is LanguageConsoleImpl -> {
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
        suppressEditorPainting(component.consoleEditor as EditorImpl, lifetime)
      }
      is ConsoleViewImpl -> suppressEditorPainting(component.editor as EditorImpl, lifetime)
      is JBCefBrowser.MyPanel -> Unit
      else -> {
        // Other components are not suppressed at all; a warning is logged only when they are not
        // marked as quickly painted.
        if (!RemoteTransferUIManager.isPaintedQuickly(component)) {
          logger.warn("Trying to bind a component not derived from EditorComponentImpl, but which is not painted quickly: $component")
        }
      }
    }
  }

  private fun suppressEditorPainting(editor: EditorImpl, lifetime: Lifetime) {
    // Suppression is switched on only if the lifetime is still alive, and switched back off when
    // the lifetime terminates.
    lifetime.bracketIfAlive({
      editor.suppressPainting(true)
    }) {
      editor.suppressPainting(false)
    }
  }

  companion object {
    private val logger: Logger = Logger.getInstance(LuxBackendLocalBeControlBinder::class.java)
  }

  private fun getHostComponent(component: JComponent): JComponent {
    if (component is EditorComponentImpl)
      return component.editor.scrollPane

    return component
  }

  /**
   * Recursion stops at the first modal dialog (true) or at a window with no owner (false); for
   * example, an ownerless frame returns false.
   */
  private fun isWindowOrItsAncestorModal(window: Window): Boolean {
    if (window is Dialog && window.isModal)
      return true

    val owner = window.owner
    if (owner == null)
      return false
    else
      return isWindowOrItsAncestorModal(owner)
  }
}
