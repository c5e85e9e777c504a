// Stand-in for the host platform: the IDE's appearance settings.
package com.intellij.ide.ui

class UISettings {
  companion object {
    @JvmStatic
    var ideHelpTooltipEnabled: Boolean = false

    @JvmStatic
    fun isIdeHelpTooltipEnabled(): Boolean = ideHelpTooltipEnabled
  }
}
