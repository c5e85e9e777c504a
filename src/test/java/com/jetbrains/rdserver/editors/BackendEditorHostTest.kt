/*
 * Sets up the editor host for a fresh session, then starts the client's editor-state call through
 * the protocol model on that same protocol. The call is expected to end in an
 * ExceptionInInitializerError raised while the editor state classes initialise.
 */
package com.jetbrains.rdserver.editors

import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.editorHostModel
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class BackendEditorHostTest {
  @Test
  fun `the client's editor state request stops where the editor states load their emptied string table`() {
    val protocol = Protocol()
    BackendEditorHost.getInstance(RemoteAppSessionImpl(protocol, isController = false))
    assertThrows<ExceptionInInitializerError> { runBlocking { protocol.editorHostModel.getEditorStates.startSuspending(listOf(TextControlId("editor-1"))) } }
  }
}
