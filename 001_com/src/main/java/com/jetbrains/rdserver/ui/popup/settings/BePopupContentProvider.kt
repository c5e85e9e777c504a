package com.jetbrains.rdserver.ui.popup.settings

import javax.swing.JComponent

/** What a popup shows, and what runs when it is closed. */
abstract class BePopupContentProvider(val initialContent: JComponent) {
  private var runnable: Runnable? = null

  val finalRunnable: Runnable?
    get() = runnable

  fun setFinalRunnable(finalRunnable: Runnable?) {
    runnable = finalRunnable
  }

  /** Sets what the content needs in the popup's settings. */
  open fun modifySettings(settings: BePopupSettings) {
  }
}

/** A popup whose content is painted for the client as it is. */
class BeLuxPopupContentProvider(content: JComponent) : BePopupContentProvider(content)
