// Stand-in for the host platform: a command group bound to a document.
package com.intellij.openapi.editor.actionSystem

import com.intellij.openapi.editor.Document

class DocCommandGroupId(val document: Document, val groupId: Any)
