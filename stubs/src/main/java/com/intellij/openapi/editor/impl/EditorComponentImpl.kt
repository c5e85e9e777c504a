// Stand-in for the host platform: the Swing component an editor paints its text in.
package com.intellij.openapi.editor.impl

import javax.swing.JComponent

open class EditorComponentImpl : JComponent()
