// Stand-in for the host platform's UI model builders: controls bound to properties while a lifetime lives.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeBorder
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeIcon
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.RichText
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import java.awt.Dimension
import javax.swing.Icon

fun horizontalGrid(init: BeGrid.() -> Unit): BeGrid = BeGrid().apply(init)

/** Makes [control] the grid's only element. */
fun setElement(grid: BeGrid, control: BeControl) {
  grid.items.clear()
  grid.items.add(control)
}

fun icon(lifetime: Lifetime, icon: IPropertyView<Icon?>): BeIcon = BeIcon(Property<Icon?>(null)).also { icon.flowInto(lifetime, it.icon) }

fun label(text: String): BeControl = BeLabel(text)

@JvmName("labelOf")
fun String.label(): BeControl = label(this)

/** A combo box of [items], each shown as [render] makes it, [selected] first; [onSelect] hears the client's choice. */
fun <T> combobox(lifetime: Lifetime, items: List<T>, selected: T, id: String, onSelect: (T) -> Unit, render: (T) -> BeControl): BeComboBox =
  BeComboBox(items.map(render)).also { box ->
    box.controlId.set(id)
    box.selectedIndex.set(items.indexOf(selected))
    box.selectedIndex.change.advise(lifetime) { index -> items.getOrNull(index)?.let(onSelect) }
  }

fun richText(text: RichText): BeControl = BeRichText(Property(text))

/** A text box whose text and [property] follow each other while [lifetime] lives. */
fun textBox(property: IProperty<String>, lifetime: Lifetime): BeTextBox = BeTextBox(Property(property.value)).also { box ->
  property.change.advise(lifetime) { if (box.text.value != it) box.text.set(it) }
  box.text.change.advise(lifetime) { if (property.value != it) property.set(it) }
}

fun withMargin(control: BeControl, margin: BeMargin): BeControl = control.also { it.margin.set(margin) }

@JvmName("withMarginOf")
fun BeControl.withMargin(margin: BeMargin): BeControl = withMargin(this, margin)

fun BeControl.withBorder(border: BeBorder): BeControl = also { it.border.set(border) }

fun BeControl.withPreferredSize(width: Int, height: Int): BeControl = also { it.preferredSize.set(Dimension(width, height)) }

/** Checks a text box's text with [rule] each time it changes and keeps the last result. */
fun BeControl.withValidationRule(lifetime: Lifetime, rule: (String) -> ValidationCheckResult): BeControl = also { control ->
  if (control is BeTextBox) {
    control.text.advise(lifetime) { text -> rule(text).let { control.validationResult.set(ValidationResult(it.states, it.message)) } }
  }
}

/** The plain text a label or a rich text shows; empty for other controls. */
fun BeControl.getText(): String = when (this) {
  is BeLabel -> text.value
  is BeRichText -> text.value.parts.joinToString("") { it.first }
  else -> ""
}
