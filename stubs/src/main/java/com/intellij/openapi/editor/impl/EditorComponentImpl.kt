// Stand-in for the host platform: the Swing component an editor paints its text in.
package com.intellij.openapi.editor.impl

import javax.swing.JComponent

open class EditorComponentImpl() : JComponent() {
  /** The editor whose text this component paints. */
  lateinit var editor: EditorImpl
    private set

  constructor(editor: EditorImpl) : this() {
    this.editor = editor
  }
}
