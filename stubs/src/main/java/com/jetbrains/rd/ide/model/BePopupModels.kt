// Stand-in for the host's popup protocol model: a popup the host describes and where the client places it.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

enum class BeComponentAnchor { TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT }

class BeEditorAnchor(val line: Int, val column: Int, val persistentAfter: Boolean)

class BePopupRelativePoint(val owner: UIElementId, val ownerAnchor: BeComponentAnchor, val popupAnchor: BeComponentAnchor)

abstract class BePopupPositionContext

class BePopupPositionActiveWindowContext(val projectId: RdProjectId) : BePopupPositionContext()

class BePopupPositionComponentContext(val point: BePopupRelativePoint) : BePopupPositionContext()

class BePopupPositionDataContextContext : BePopupPositionContext()

class BePopupPositionEditorAnchorContext(val anchor: BeEditorAnchor, val editorId: TextControlId) : BePopupPositionContext()

class BePopupPositionEditorContext(val editorId: TextControlId) : BePopupPositionContext()

class BePopupPositionFocusContext : BePopupPositionContext()

class BePopupPositionScreenPointContext(val x: Int, val y: Int) : BePopupPositionContext()

/** A popup: its title and place; the client sets its result and its id, the host fires loads and resizes. */
open class BeAbstractPopup(
  val title: String?,
  val context: BePopupPositionContext?,
  val isModal: Boolean,
) {
  var isBound: Boolean = false
  val result: IProperty<DialogResult?> = Property(null)
  val dataId: IOptProperty<Int> = OptProperty()
  val loaded: Signal<Unit> = Signal()
  val resize: Signal<BeControlSize> = Signal()
}

/** The popups a client shows for the host, by id. */
class BePopupHostModel {
  val activePopups: com.jetbrains.rd.util.reactive.ViewableMap<Int, BeAbstractPopup> = com.jetbrains.rd.util.reactive.ViewableMap()
}
