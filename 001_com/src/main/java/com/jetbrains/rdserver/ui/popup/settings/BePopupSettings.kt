/*
 * Collects how a popup for one client session should look and behave, mostly through setters that
 * write private fields, some of which are readable through read-only properties. getBeModel builds
 * the popup's client model from the title text, the position context and the modal flag. It also
 * remembers that model so that ok can report the client's dialog result. The remembered model is
 * dropped when the lifetime given to getBeModel ends, unless a later call has already replaced it.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.util.Computable
import com.intellij.ui.ActiveComponent
import com.intellij.util.Processor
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
import javax.swing.JComponent

/** The icons of a popup's title, when its window is active and when not. */
class BePopupTitleIcon(val regular: Icon?, val inactive: Icon?)

/** What a popup shown on a client is set up with; the popup's model is made from it. */
class BePopupSettings(val session: ClientAppSession) {
  /**
   * Kept in insertion order; the element type admits null entries.
   */
  val popupListeners: MutableList<JBPopupListener?> = ArrayList()
  val titleIcon: BePopupTitleIcon = BePopupTitleIcon(null, null)
  var context: BePopupPositionContext? = null
  var owner: Component? = null

  /**
   * Built from the title string by setTitle; getBeModel passes its text to the model as the title.
   */
  private var titleControl: BeControl? = null
  private var adText: String? = null
  private var modal = false
  private var requestFocus = false
  private var minimumSize: Dimension? = null
  private var popupSize: Dimension? = null
  private var speedSearchAlwaysShown = false
  private var speedSearchEmptyText: String? = null
  /**
   * Defaults are: a click outside, window deactivation and the cancel key all cancel, while
   * another window opening does not.
   */
  private var clickOutsideCancels = true
  private var otherWindowOpenCancels = false
  /**
   * The model from the latest getBeModel call while that call's lifetime lasts; it is null before
   * any call and after termination.
   */
  private var model: BeAbstractPopup? = null
  private var footer: JComponent? = null
  private var pinCallback: Processor<in JBPopup>? = null
  private var resizable = false
  private var movable = false
  private var dimensionServiceKey: String? = null
  private var useKeyForXYLocation = false
  private var rightToolbarComponent: ActiveComponent? = null
  private var leftToolbarComponent: Component? = null
  private var cancelKeyEnabled = true
  private var cancelCallback: Computable<Boolean>? = null
  private var windowDeactivationCancels = true

  val title: BeControl? get() = titleControl
  val isModal: Boolean get() = modal
  val focusable: Boolean get() = requestFocus
  val size: Dimension? get() = popupSize
  val cancelOnClickOutside: Boolean get() = clickOutsideCancels
  val cancelOnOtherWindowOpen: Boolean get() = otherWindowOpenCancels

  /** Whether the client closed the last model made from these settings with OK. */
  val ok: Boolean get() = model?.result?.value == DialogResult.OK

  fun setTitle(title: String?) {
    // A null title clears the control, so a model built afterwards gets a null title text.
    titleControl = title?.let { label(it) }
  }

  fun setAdText(text: String?) {
    adText = text
  }

  /**
   * Read back through focusable.
   */
  fun setRequestFocus(requestFocus: Boolean) {
    this.requestFocus = requestFocus
  }

  fun setMinimumSize(size: Dimension?) {
    minimumSize = size
  }

  /**
   * Stored as given and read back through size; null means no size was set.
   */
  fun setSize(size: Dimension?) {
    popupSize = size
  }

  fun setSpeedSearchAlwaysShown(shown: Boolean) {
    speedSearchAlwaysShown = shown
  }

  fun setSpeedSearchEmptyText(text: String?) {
    speedSearchEmptyText = text
  }

  fun setFooter(footer: JComponent?) {
    this.footer = footer
  }

  fun setPinCallback(callback: Processor<in JBPopup>?) {
    pinCallback = callback
  }

  fun setResizable(resizable: Boolean) {
    this.resizable = resizable
  }

  fun setMovable(movable: Boolean) {
    this.movable = movable
  }

  fun setDimensionServiceKey(key: String?) {
    dimensionServiceKey = key
  }

  fun setUseKeyForXYLocation(use: Boolean) {
    useKeyForXYLocation = use
  }

  fun setRightToolbarComponent(component: ActiveComponent?) {
    rightToolbarComponent = component
  }

  fun setLeftToolbarComponent(component: Component?) {
    leftToolbarComponent = component
  }

  /**
   * getBeModel passes this to the model as its modal flag.
   */
  fun setModal(modal: Boolean) {
    this.modal = modal
  }

  fun setCancelKeyEnabled(enabled: Boolean) {
    cancelKeyEnabled = enabled
  }

  fun setCancelCallback(callback: Computable<Boolean>?) {
    cancelCallback = callback
  }

  /**
   * Read back through cancelOnClickOutside.
   */
  fun setCancelOnClickOutside(cancel: Boolean) {
    clickOutsideCancels = cancel
  }

  fun setCancelOnWindowDeactivation(cancel: Boolean) {
    windowDeactivationCancels = cancel
  }

  /**
   * Read back through cancelOnOtherWindowOpen.
   */
  fun setCancelOnOtherWindowOpen(cancel: Boolean) {
    otherWindowOpenCancels = cancel
  }

  /** The model of [popup] for the client, made from these settings; [contentProvider] has set what it needs in them. */
  fun getBeModel(lifetime: Lifetime, popup: JBPopup, contentProvider: BePopupContentProvider): BeAbstractPopup =
    BeAbstractPopup(titleControl?.getText(), context, modal).also { created ->
      model = created
      // The identity check stops an older lifetime from clearing a model made by a later call. For
      // example, models A then B are built and A's lifetime ends: model stays B.
      lifetime.onTermination { if (model === created) model = null }
    }
}
