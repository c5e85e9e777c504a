// Stand-in for the host's UI-automation protocol model: layout controls, bound controls and their sizing and style.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

enum class BeScrollbarPolicy { AS_NEEDED, VERTICAL, HORIZONTAL, NEVER }

enum class BeSizingType { Fit, Fill }

enum class BeFontStyle { PLAIN, BOLD, ITALIC, MONOSPACE }

/** A label whose text follows a property. */
class BeBoundLabel(val text: IPropertyView<String>) : BeControl()

class BeCheckbox(val text: String, val checked: IProperty<Boolean>) : BeControl()

class BeButton(val text: String, val action: () -> Unit) : BeControl()

class BeScrollablePanel(val content: BeControl, val scrollPolicy: BeScrollbarPolicy) : BeControl()

/** A named grid of rows of cells, each sized as asked. */
class BeSpanGrid(val name: String, val rows: List<List<BeSpanCell>>) : BeControl()

class BeSpanCell(val control: BeControl, val width: BeSizingType, val height: BeSizingType)

/** A panel that shows [content] under [title] while it is expanded. */
class BeCollapsiblePanel(val content: BeControl, val title: String, expanded: Boolean) : BeControl() {
  private val expandedProperty: IProperty<Boolean> = Property(expanded)

  fun isExpanded(): IProperty<Boolean> = expandedProperty
}
