// Stand-in for the host platform: which client each editor was opened for.
package com.intellij.openapi.editor

import com.intellij.codeWithMe.ClientId
import java.util.Collections
import java.util.WeakHashMap

class ClientEditorManager {
  companion object {
    private val clientIds: MutableMap<Editor, ClientId> = Collections.synchronizedMap(WeakHashMap())

    /** The client [editor] was opened for; null for an editor of no client. */
    @JvmStatic
    fun getClientId(editor: Editor): ClientId? = clientIds[editor]

    @JvmStatic
    fun assignClientId(editor: Editor, clientId: ClientId) {
      clientIds[editor] = clientId
    }
  }
}
