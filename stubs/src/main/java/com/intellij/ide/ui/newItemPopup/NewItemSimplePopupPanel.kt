// Stand-in for the host platform: the panel of a "new item" popup — a name field and, below it, a list of kinds; applying creates the item.
package com.intellij.ide.ui.newItemPopup

import java.awt.event.InputEvent
import com.intellij.util.Consumer
import javax.swing.JPanel

open class NewItemSimplePopupPanel : JPanel() {
  private var applyAction: Consumer<InputEvent?> = Consumer {}

  fun getApplyAction(): Consumer<InputEvent?> = applyAction

  fun setApplyAction(action: Consumer<InputEvent?>) {
    applyAction = action
  }
}
