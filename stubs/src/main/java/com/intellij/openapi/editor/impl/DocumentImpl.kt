// Stand-in for the host platform: a document held in memory.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document

/**
 * The acceptSlashR argument is ignored here, so carriage returns are kept, whereas the platform
 * rejects them when it is false.
 */
class DocumentImpl(text: String, acceptSlashR: Boolean) : Document {
  override var text: String = text
    private set

  var isReadOnly: Boolean = false
    private set

  private val lineStarts: List<Int> get() = listOf(0) + text.indices.filter { text[it] == '\n' }.map { it + 1 }

  override val lineCount: Int get() = if (text.isEmpty()) 0 else lineStarts.size - (if (text.endsWith('\n')) 1 else 0)

  override fun getLineStartOffset(line: Int): Int = lineStarts[line]

  override fun getLineEndOffset(line: Int): Int = if (line + 1 < lineStarts.size) lineStarts[line + 1] - 1 else text.length

  fun setText(text: CharSequence) {
    check(!isReadOnly) { "the document is read-only" }
    this.text = text.toString()
  }

  fun setReadOnly(readOnly: Boolean) {
    isReadOnly = readOnly
  }
}
