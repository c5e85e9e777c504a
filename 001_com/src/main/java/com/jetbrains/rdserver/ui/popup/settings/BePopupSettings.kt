package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ui.bedsl.dsl.getText
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.awt.Dimension
import javax.swing.Icon

/** The icons of a popup's title, when its window is active and when not. */
class BePopupTitleIcon(val regular: Icon?, val inactive: Icon?)

/** What a popup shown on a client is set up with; the popup's model is made from it. */
class BePopupSettings(val session: ClientAppSession) {
  val popupListeners: MutableList<JBPopupListener?> = ArrayList()
  val titleIcon: BePopupTitleIcon = BePopupTitleIcon(null, null)
  var context: BePopupPositionContext? = null
  var owner: Component? = null

  private var titleControl: BeControl? = null
  private var adText: String? = null
  private var modal = false
  private var requestFocus = false
  private var minimumSize: Dimension? = null
  private var popupSize: Dimension? = null
  private var speedSearchAlwaysShown = false
  private var speedSearchEmptyText: String? = null
  private var clickOutsideCancels = true
  private var otherWindowOpenCancels = false
  private var model: BeAbstractPopup? = null

  val title: BeControl? get() = titleControl
  val isModal: Boolean get() = modal
  val focusable: Boolean get() = requestFocus
  val size: Dimension? get() = popupSize
  val cancelOnClickOutside: Boolean get() = clickOutsideCancels
  val cancelOnOtherWindowOpen: Boolean get() = otherWindowOpenCancels

  /** Whether the client closed the last model made from these settings with OK. */
  val ok: Boolean get() = model?.result?.value == DialogResult.OK

  fun setTitle(title: String?) {
    titleControl = title?.let { label(it) }
  }

  fun setAdText(text: String?) {
    adText = text
  }

  fun setRequestFocus(requestFocus: Boolean) {
    this.requestFocus = requestFocus
  }

  fun setMinimumSize(size: Dimension?) {
    minimumSize = size
  }

  fun setSize(size: Dimension?) {
    popupSize = size
  }

  fun setSpeedSearchAlwaysShown(shown: Boolean) {
    speedSearchAlwaysShown = shown
  }

  fun setSpeedSearchEmptyText(text: String?) {
    speedSearchEmptyText = text
  }

  /** The model of [popup] for the client, made from these settings; [contentProvider] has set what it needs in them. */
  fun getBeModel(lifetime: Lifetime, popup: JBPopup, contentProvider: BePopupContentProvider): BeAbstractPopup =
    BeAbstractPopup(titleControl?.getText(), context, modal).also { created ->
      model = created
      lifetime.onTermination { if (model === created) model = null }
    }
}
