// Stand-in for the host's UI-automation protocol model: a control's size, a dialog's result and a UI element's id.
package com.jetbrains.ide.model.uiautomation

open class BeControlSize

class BeControlSizeCustom(val width: Int, val height: Int) : BeControlSize()

/** The size the client picks for the control itself. */
object BeControlSizeDefault : BeControlSize()

enum class DialogResult { OK, CANCEL, CLOSE }

data class UIElementId(val id: String)
