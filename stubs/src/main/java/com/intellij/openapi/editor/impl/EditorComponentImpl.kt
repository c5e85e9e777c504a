// Stand-in for the host platform: the component an editor's text is painted on.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Editor
import javax.swing.JComponent

class EditorComponentImpl(val editor: Editor) : JComponent()
