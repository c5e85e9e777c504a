// Stand-in for the host platform: where a popup is shown, relative to an owner component or at a screen point.
package com.intellij.openapi.ui.popup

import java.awt.Component

enum class PopupAnchor { TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT }

class PopupShowOptions(val owner: Component, val ownerAnchor: PopupAnchor?, val popupAnchor: PopupAnchor, val screenX: Int, val screenY: Int)

class PopupShowOptionsBuilder(private val owner: Component) {
  private var ownerAnchor: PopupAnchor? = null
  private var popupAnchor = PopupAnchor.TOP_LEFT
  private var screenX = 0
  private var screenY = 0

  fun withOwnerAnchor(anchor: PopupAnchor): PopupShowOptionsBuilder = also { ownerAnchor = anchor }

  fun withPopupAnchor(anchor: PopupAnchor): PopupShowOptionsBuilder = also { popupAnchor = anchor }

  fun withScreenPoint(x: Int, y: Int): PopupShowOptionsBuilder = also { screenX = x; screenY = y }

  fun build(): PopupShowOptions = PopupShowOptions(owner, ownerAnchor, popupAnchor, screenX, screenY)
}
