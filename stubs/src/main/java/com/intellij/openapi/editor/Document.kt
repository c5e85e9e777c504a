// Stand-in for the host platform: the text of a file or console, by lines.
package com.intellij.openapi.editor

interface Document {
  val text: String
  val lineCount: Int

  fun getLineStartOffset(line: Int): Int

  fun getLineEndOffset(line: Int): Int
}
