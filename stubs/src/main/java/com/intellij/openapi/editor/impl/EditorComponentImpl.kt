// Stand-in for the host platform: the Swing component an editor paints its text in.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Editor
import javax.swing.JComponent

open class EditorComponentImpl() : JComponent() {
  /** The editor whose text this component paints. */
  lateinit var editor: Editor
    private set

  constructor(editor: Editor) : this() {
    this.editor = editor
  }
}
