// Stand-in for the host platform: the platform's panel, a plain Swing JPanel
package com.intellij.ui.components

import java.awt.LayoutManager
import javax.swing.JPanel

open class JBPanel<T : JBPanel<T>>(layout: LayoutManager? = java.awt.FlowLayout()) : JPanel(layout)
