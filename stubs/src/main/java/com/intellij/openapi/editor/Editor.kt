// Stand-in for the host platform: an editor showing a document.
package com.intellij.openapi.editor

interface Editor {
  val document: Document
}
