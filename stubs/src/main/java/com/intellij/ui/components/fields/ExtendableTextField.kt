// Stand-in for the host platform: a text field that can carry extensions such as icons (here a plain Swing text field).
package com.intellij.ui.components.fields

import javax.swing.JTextField

open class ExtendableTextField : JTextField()
