// Stand-in for the host platform: a form's panel; it reads its bound properties on reset and writes them on apply.
package com.intellij.openapi.ui

import com.intellij.ui.dsl.builder.ButtonsGroup
import javax.swing.JPanel

open class DialogPanel : JPanel() {
  private val resets = mutableListOf<() -> Unit>()
  private val applies = mutableListOf<() -> Unit>()
  internal val validations = mutableListOf<() -> ValidationInfo?>()
  internal var currentGroup: ButtonsGroup? = null

  internal fun bind(reset: () -> Unit, apply: () -> Unit) {
    resets.add(reset)
    applies.add(apply)
  }

  /** The problems the form's checks find; it is applied only when there are none. */
  fun validateAll(): List<ValidationInfo> = validations.mapNotNull { it() }

  fun reset() = resets.forEach { it() }

  fun apply() {
    if (validateAll().isEmpty()) applies.forEach { it() }
  }
}

/** A problem with a value a form holds. */
open class ValidationInfo(val message: String)
