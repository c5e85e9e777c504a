package com.jetbrains.rdserver.ui.popup

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BePopupHostModel
import com.intellij.openapi.ui.popup.PopupAnchor
import java.awt.Window
import java.util.WeakHashMap
import javax.swing.JWindow

/** Per client session: the model of the popups the client shows for the host. */
class BackendPopupModelHost {
  val uiModel: BePopupHostModel = BePopupHostModel()

  companion object {
    private val hosts = WeakHashMap<ClientAppSession, BackendPopupModelHost>()

    fun getInstance(session: ClientAppSession): BackendPopupModelHost = synchronized(hosts) { hosts.getOrPut(session) { BackendPopupModelHost() } }
  }
}

/** The host's window standing for a popup the client shows; disposing it closes the popup. */
internal class BackendPopupWindow(owner: Window?) : JWindow(owner)

/** Told when a popup that the platform shows itself is shown on the client too. */
internal interface BackendBePopupReflectionHandler {
  fun reflectedPopupWasShown(popup: BackendBeAbstractPopup, model: BeAbstractPopup)
}

internal fun toBeComponentAnchor(anchor: PopupAnchor): BeComponentAnchor = BeComponentAnchor.valueOf(anchor.name)

/** Popups are built as the client's own popups when the code runs for a remote client; the host's own code gets the platform's. */
internal val BackendBeAbstractPopup.Companion.isCwmPopupBei: Boolean
  get() = ClientId.current != ClientId.localId
