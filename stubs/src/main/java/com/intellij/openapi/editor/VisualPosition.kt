// Stand-in for the host platform: a position in an editor as shown (after folding) and as stored in the document.
package com.intellij.openapi.editor

class VisualPosition(val line: Int, val column: Int, val leansRight: Boolean = false)

class LogicalPosition(val line: Int, val column: Int, val leansForward: Boolean = false)
