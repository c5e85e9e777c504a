/*
 * Holds a remote client's session of one project and can start its per-client project services
 * early, each in its own coroutine.
 */
package com.jetbrains.rdserver.core

import com.intellij.idea.PluginXml
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.ClientServices
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A remote client's session of one open [project]. */
class RemoteProjectSessionImpl(override val appSession: RemoteAppSessionImpl, override val project: Project) : ClientProjectSession {
  override var isDisposed: Boolean = false

  /** Creates the session's per-client project services in [scope]. */
  fun preloadServices(scope: CoroutineScope) {
    // Only services that declare a non-empty client attribute count as per-client; each
    // implementation is loaded by name and created for this session concurrently.
    for (entry in PluginXml.registered("projectService").filter { it.getAttribute("client").isNotEmpty() }) {
      scope.launch { ClientServices.service(this@RemoteProjectSessionImpl, Class.forName(entry.getAttribute("serviceImplementation")), this) }
    }
  }
}
