// Stand-in for the host platform: an editor of a file, and the one that shows it as text.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Editor

interface FileEditor

interface TextEditor : FileEditor {
  val editor: Editor
}
