package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdFileId
import java.nio.file.Path
import java.util.WeakHashMap

private val bindings = WeakHashMap<ClientAppSession, MutableMap<Path, RdFileId>>()

/** The id this file has for [session]'s client, given on first use. */
fun Path.bind(session: ClientAppSession): RdFileId? = synchronized(bindings) {
  val ids = bindings.getOrPut(session) { HashMap() }
  ids.getOrPut(this) { RdFileId(ids.size + 1) }
}
