// Stand-in for the host platform: the UI DSL that builds a form of rows and cells, bound to properties. The stand-in
// lays rows out top to bottom, reads the properties into the cells when built and writes them back on apply.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.components.ActionLink
import java.awt.event.ActionEvent
import javax.swing.AbstractButton
import javax.swing.BoxLayout
import javax.swing.ButtonGroup
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JRadioButton
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener
import kotlin.reflect.KMutableProperty0

fun panel(init: Panel.() -> Unit): DialogPanel {
  val dialogPanel = DialogPanel()
  Panel(dialogPanel, dialogPanel).init()
  dialogPanel.reset()
  return dialogPanel
}

/** A read and written value. */
interface MutableProperty<T> {
  fun get(): T
  fun set(value: T)
}

fun <T> KMutableProperty0<T>.toMutableProperty(): MutableProperty<T> = object : MutableProperty<T> {
  override fun get(): T = this@toMutableProperty.get()
  override fun set(value: T) = this@toMutableProperty.set(value)
}

fun <T : Any> KMutableProperty0<T>.toNullableProperty(): MutableProperty<T?> = object : MutableProperty<T?> {
  override fun get(): T? = this@toNullableProperty.get()
  override fun set(value: T?) { if (value != null) this@toNullableProperty.set(value) }
}

open class Panel internal constructor(internal val owner: DialogPanel, private val container: JPanel) {
  init {
    container.layout = BoxLayout(container, BoxLayout.Y_AXIS)
  }

  fun row(init: Row.() -> Unit): Row = row(null, init)

  fun row(label: String?, init: Row.() -> Unit): Row {
    val rowPanel = JPanel()
    container.add(rowPanel)
    return Row(this, rowPanel).also { row ->
      if (label != null) row.label(label)
      row.init()
    }
  }

  fun panel(init: Panel.() -> Unit): Panel = Panel(owner, JPanel().also { container.add(it) }).apply(init)

  /**
   * The spacing configuration is ignored in this stub, and init simply runs on this panel.
   */
  fun customizeSpacingConfiguration(spacingConfiguration: SpacingConfiguration, init: Panel.() -> Unit) = init()

  /**
   * The title is ignored here, while the platform DSL shows it above the grouped buttons.
   */
  fun buttonsGroup(title: String?, init: Panel.() -> Unit): ButtonsGroup {
    val group = ButtonsGroup(this)
    owner.currentGroup = group
    try {
      panel(init)
    }
    finally {
      owner.currentGroup = null
    }
    return group
  }
}

/** Radio buttons that together stand for one value. */
class ButtonsGroup internal constructor(private val panel: Panel) {
  internal val buttons = LinkedHashMap<AbstractButton, Any?>()
  private val group = ButtonGroup()

  internal fun add(button: AbstractButton, value: Any?) {
    buttons[button] = value
    group.add(button)
  }

  fun <T> bind(prop: MutableProperty<T>, type: Class<T>): ButtonsGroup {
    panel.owner.bind(reset = { buttons.forEach { (button, value) -> button.isSelected = value == prop.get() } },
                     apply = { buttons.entries.firstOrNull { it.key.isSelected }?.let { prop.set(type.cast(it.value)) } })
    return this
  }
}

class Row internal constructor(private val panel: Panel, private val container: JPanel) {
  private fun <T : JComponent> cell(component: T): Cell<T> {
    container.add(component)
    return Cell(panel.owner, component)
  }

  fun label(text: String): Cell<JLabel> = cell(JLabel(text))

  /**
   * A comment is a plain label in this stub, not the platform's smaller, greyed text.
   */
  fun comment(text: String): Cell<JLabel> = cell(JLabel(text))

  fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))

  fun radioButton(text: String, value: Any?): Cell<JRadioButton> =
    cell(JRadioButton(text)).also { panel.owner.currentGroup?.add(it.component, value) }

  fun textFieldWithBrowseButton(browseDialogTitle: String): Cell<TextFieldWithBrowseButton> = cell(TextFieldWithBrowseButton())

  fun <T> comboBox(items: Collection<T>): Cell<ComboBox<T>> = cell(ComboBox(items))

  fun link(text: String, action: (ActionEvent) -> Unit): Cell<ActionLink> = cell(ActionLink(text, action))

  fun topGap(topGap: TopGap): Row = this
}

class Cell<T : JComponent> internal constructor(internal val owner: DialogPanel, val component: T) {
  /**
   * This gap and the align below only return the cell in this stub; the platform DSL changes the
   * cell's spacing and alignment.
   */
  fun gap(rightGap: RightGap): Cell<T> = this

  fun align(align: AlignX): Cell<T> = this

  fun applyToComponent(task: T.() -> Unit): Cell<T> = apply { component.task() }

  /** Calls [listener] when the text of a text-field cell changes. */
  fun onChanged(listener: (T) -> Unit): Cell<T> {
    (component as? TextFieldWithBrowseButton)?.textField?.document?.addDocumentListener(object : DocumentListener {
      // Only a TextFieldWithBrowseButton cell gets a listener in this stub, and other components
      // never call back, unlike the platform DSL.
      override fun insertUpdate(e: DocumentEvent) = listener(component)
      override fun removeUpdate(e: DocumentEvent) = listener(component)
      override fun changedUpdate(e: DocumentEvent) = listener(component)
    })
    return this
  }

  fun validationOnApply(callback: (T) -> ValidationInfo?): Cell<T> = apply { owner.validations.add { callback(component) } }
}

fun <T : AbstractButton> Cell<T>.selected(value: Boolean): Cell<T> = apply { component.isSelected = value }

fun Cell<TextFieldWithBrowseButton>.bindText(prop: KMutableProperty0<String>): Cell<TextFieldWithBrowseButton> = apply {
  owner.bind(reset = { component.text = prop.get() }, apply = { prop.set(component.text) })
}

fun <T> Cell<ComboBox<T>>.bindItem(prop: MutableProperty<T?>): Cell<ComboBox<T>> = apply {
  @Suppress("UNCHECKED_CAST")
  owner.bind(reset = { component.selectedItem = prop.get() }, apply = { prop.set(component.selectedItem as T?) })
}

/** The gaps between a form's rows and cells. */
interface SpacingConfiguration {
  val horizontalSmallGap: Int
  val verticalComponentGap: Int
}

open class IntelliJSpacingConfiguration : SpacingConfiguration {
  override val horizontalSmallGap: Int = 6
  override val verticalComponentGap: Int = 6
}

enum class AlignX { LEFT, CENTER, RIGHT, FILL }

enum class RightGap { SMALL, COLUMNS }

enum class TopGap { SMALL, MEDIUM }
