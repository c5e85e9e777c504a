// Stand-in for the host platform: an editor's caret and its selection.
package com.intellij.openapi.editor

class CaretModel {
  var offset: Int = 0
    private set

  fun moveToOffset(offset: Int) {
    this.offset = offset
  }
}

class SelectionModel {
  var selectionStart: Int = 0
    private set
  var selectionEnd: Int = 0
    private set

  fun setSelection(startOffset: Int, endOffset: Int) {
    selectionStart = startOffset
    selectionEnd = endOffset
  }
}
