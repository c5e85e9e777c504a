package com.jetbrains.rdserver.lux.util

import java.awt.Component
import javax.swing.JComponent

/** The client property that marks a component whose painting goes to the client as it is. */
private const val DIRECT_TRANSFER_PROPERTY = "lux.direct.transfer"

/** Whether [component] or one of its parents is marked as painted for the client as it is. */
fun isUnderDirectTransfer(component: Component): Boolean =
  generateSequence(component) { it.parent }.any { (it as? JComponent)?.getClientProperty(DIRECT_TRANSFER_PROPERTY) == true }
