// Stand-in for the host platform's UI model: the controls a host describes for a client to show, with their properties.
package com.jetbrains.ide.model.uiautomation

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

class BeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** A grid of controls in one row. */
class BeGrid : BeControl() {
  val items: MutableList<BeControl> = ArrayList()
}

class BeIcon(val icon: IProperty<Icon?>) : BeControl() {
  val tooltip: IProperty<String?> = Property(null)
}

class BeLabel(val text: String) : BeControl()

class BeLink(val text: String, val action: () -> Unit) : BeControl()

class RichText(val parts: List<Pair<String, SimpleTextAttributes>>)

class BeRichText(val text: IProperty<RichText>) : BeControl()

class BeTextBox(val text: IProperty<String>) : BeControl() {
  val validationResult: IProperty<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed, null))
}

class ValidationResult(val state: ValidationStates, val message: String?)

@Suppress("EnumEntryName")
enum class ValidationStates { validationPassed, validationWarning, validationError }
