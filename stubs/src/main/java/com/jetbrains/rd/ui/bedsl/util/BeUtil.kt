// Stand-in for the host platform's UI model builders: sizes sent to the client in unscaled units.
package com.jetbrains.rd.ui.bedsl.util

import com.intellij.util.ui.JBUI
import kotlin.math.roundToInt

class BeUtil {
  companion object {
    /** This scaled size in the client's unscaled units. */
    fun Int.descale(): Int = (this / JBUI.scale(1).toFloat()).roundToInt()
  }
}
