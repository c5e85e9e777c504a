// Stand-in for the host platform's UI model builders: grids, panels and controls bound to properties, and their sizing.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeBoundLabel
import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeScrollablePanel
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.BeSpanCell
import com.jetbrains.ide.model.uiautomation.BeSpanGrid
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import java.awt.Dimension

class VerticalGridBuilder {
  internal val rows = ArrayList<BeControl>()

  fun row(init: () -> BeControl) {
    rows.add(init())
  }
}

/** Rows of cells: a new row starts with its first cell, the others join the last row. */
class SpanGridBuilder {
  internal val rows = ArrayList<MutableList<BeSpanCell>>()

  fun newRowChild(width: BeSizingType, height: BeSizingType, init: () -> BeControl) {
    rows.add(arrayListOf(BeSpanCell(init(), width, height)))
  }

  fun existingRowChild(width: BeSizingType, init: () -> BeControl) {
    val row = rows.lastOrNull() ?: error("no row to add a cell to")
    row.add(BeSpanCell(init(), width, row.first().height))
  }
}

/** A grid of the built rows, one above the other. */
fun verticalGrid(init: VerticalGridBuilder.() -> Unit): BeGrid = BeGrid().apply { items.addAll(VerticalGridBuilder().apply(init).rows) }

fun verticalGrid(name: String, init: SpanGridBuilder.() -> Unit): BeControl = BeSpanGrid(name, SpanGridBuilder().apply(init).rows)

fun scrollablePanel(horizontalScrollPolicy: BeScrollbarPolicy = BeScrollbarPolicy.AS_NEEDED, init: () -> BeControl): BeControl =
  BeScrollablePanel(init(), horizontalScrollPolicy)

fun label(text: IPropertyView<String>, lifetime: Lifetime): BeControl = BeBoundLabel(text)

fun checkbox(text: String, property: IProperty<Boolean>, lifetime: Lifetime): BeControl = BeCheckbox(text, property)

/** A combo box of [values] whose selection and [property] follow each other while [lifetime] lives. */
fun <T> combobox(property: IProperty<T>, lifetime: Lifetime, values: List<T>, extractLabel: (T) -> BeControl): BeControl =
  BeComboBox(values.map(extractLabel)).also { box ->
    box.selectedIndex.set(values.indexOf(property.value))
    property.change.advise(lifetime) { box.selectedIndex.set(values.indexOf(it)) }
    box.selectedIndex.change.advise(lifetime) { index -> values.getOrNull(index)?.let { if (property.value != it) property.set(it) } }
  }

fun BeControl.withMargin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): BeControl =
  withMargin(this, BeMargin(left, top, right, bottom))

fun BeControl.withCustomTextStyle(style: BeFontStyle): BeControl = also { it.fontStyle.set(style) }

/** A side given as -1 is left free. */
fun BeControl.withMinSize(width: Int = -1, height: Int = -1): BeControl = also { it.minSize.set(Dimension(width, height)) }

fun BeControl.withMaxSize(width: Int = -1, height: Int = -1): BeControl = also { it.maxSize.set(Dimension(width, height)) }
