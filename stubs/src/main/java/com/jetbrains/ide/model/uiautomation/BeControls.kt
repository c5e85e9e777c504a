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

class BeIcon(val icon: IProperty<Icon?>) : BeControl()

/** A control showing text, with the index of the character its mnemonic underlines (-1: none). */
abstract class BeAbstractText : BeControl() {
  val shortcutIndex: IProperty<Int> = Property(-1)
}

class BeLabel(val multiline: Boolean) : BeAbstractText() {
  val text: IProperty<String> = Property("")

  constructor(text: String) : this(false) {
    this.text.set(text)
  }
}

class BeLink(val text: String, val action: () -> Unit) : BeControl()

class RichText(val parts: List<Pair<String, SimpleTextAttributes>>)

class BeRichText(val text: IProperty<RichText>) : BeAbstractText()

/** A control whose value the client checks, showing the result in the [validationStyle]. */
abstract class BeControlWithValidationOnProperty : BeControl() {
  val validationResult: IProperty<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed, null))
  val validationStyle: IProperty<ValidationStyle> = Property(ValidationStyle.Border)
}

enum class ValidationStyle { Border, InnerBorder }

class BeTextBox(val text: IProperty<String>) : BeControlWithValidationOnProperty()

/** A drop-down list of [items]; the client selects one by its index. */
class BeComboBox(items: List<BeControl>) : BeControlWithValidationOnProperty() {
  val items: MutableList<BeControl> = ArrayList(items)
  val selectedIndex: IProperty<Int> = Property(-1)
}

/** A combo box whose [editor] the user types in, with the [values] to pick from. */
class BeEditorComboBox(val editor: BeControl) : BeControlWithValidationOnProperty() {
  val values: MutableList<BeControl> = ArrayList()
  val selectedIndex: IProperty<Int> = Property(-1)
}

class ValidationResult(val state: ValidationStates, val message: String?) {
  constructor(state: ValidationStates) : this(state, null)
}

@Suppress("EnumEntryName")
enum class ValidationStates { validationPassed, validationWarning, validationError }

enum class BeScrollSettings { NONE, AUTOSCROLL_TO_SELECTION }

/** A line of a tree grid, with the lines under it. */
class BeTreeGridLine : BeControl() {
  val isSelected: Property<Boolean> = Property(false)
  val children: MutableList<BeTreeGridLine> = ArrayList()
}

class BeTreeGridConfiguration {
  val autoScroll: IProperty<BeScrollSettings> = Property(BeScrollSettings.NONE)
}

/** A tree or list of lines; the top lines are the children of the unshown [fakeRoot]. */
class BeTreeGrid : BeControl() {
  val fakeRoot: BeTreeGridLine = BeTreeGridLine()
  val configuration: BeTreeGridConfiguration = BeTreeGridConfiguration()
}
