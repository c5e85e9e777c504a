// Stand-in for the host platform's protocol model: the client asks its host for the state of its editors.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

class EditorHostModel {
  val getEditorStates = RdCall<List<TextControlId>, RdPatch>()
}

val IProtocol.editorHostModel: EditorHostModel
  get() = getOrCreateExtension(EditorHostModel::class) { EditorHostModel() }
