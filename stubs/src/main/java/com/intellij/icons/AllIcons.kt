// Stand-in for the host platform: the IDE's icons; the stand-in's are blank, sized as the IDE's.
package com.intellij.icons

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

object AllIcons {
  object General {
    @JvmField val ContextHelp: Icon = BlankIcon("General.ContextHelp")
    @JvmField val ArrowRight: Icon = BlankIcon("General.ArrowRight")
    @JvmField val ArrowDown: Icon = BlankIcon("General.ArrowDown")
    @JvmField val BalloonError: Icon = BlankIcon("General.BalloonError")
    @JvmField val InspectionsOK: Icon = BlankIcon("General.InspectionsOK")
    @JvmField val SuccessLogin: Icon = BlankIcon("General.SuccessLogin")
    @JvmField val NotificationWarning: Icon = BlankIcon("General.NotificationWarning")
  }

  object Process {
    @JvmField val Step_1: Icon = BlankIcon("Process.Step_1")
  }

  object Toolwindows {
    @JvmField val ToolWindowProject: Icon = BlankIcon("Toolwindows.ToolWindowProject")
  }

  object Debugger {
    @JvmField val Console: Icon = BlankIcon("Debugger.Console")
  }
  object Ide {
    @JvmField val External_link_arrow: Icon = BlankIcon("Ide.External_link_arrow")
  }
}

private class BlankIcon(private val name: String) : Icon {
  override fun paintIcon(c: Component?, g: Graphics?, x: Int, y: Int) {}
  override fun getIconWidth(): Int = 16
  override fun getIconHeight(): Int = 16
  override fun toString(): String = name
}
