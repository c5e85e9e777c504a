// Stand-in for the host platform's UI model builders: margins and the result of checking a control's value.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.ValidationStates

object BeControlSizes {
  @JvmStatic
  val defaultSize: com.jetbrains.ide.model.uiautomation.BeControlSize = com.jetbrains.ide.model.uiautomation.BeControlSizeDefault
}

object BeMarginsBuilder {
  @JvmStatic
  fun margin(left: Int, top: Int, right: Int, bottom: Int): BeMargin = BeMargin(left, top, right, bottom)
}

class ValidationCheckResult(val message: String? = null, val states: ValidationStates) {
  /** A failed check with [message]. */
  constructor(message: String) : this(message, ValidationStates.validationError)
}
