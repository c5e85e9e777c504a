// Stand-in for the host platform: a listener told before a popup shows and after it closes.
package com.intellij.openapi.ui.popup

interface JBPopupListener {
  fun beforeShown(event: LightweightWindowEvent) {}

  fun onClosed(event: LightweightWindowEvent) {}
}

class LightweightWindowEvent @JvmOverloads constructor(val popup: JBPopup, val isOk: Boolean = false)
