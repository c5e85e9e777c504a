package com.jetbrains.rdserver.toolWindow

import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl

/** How the host's tool windows reach the clients. */
object BackendToolWindowHost {
  /** Set while the host shows the tool windows itself: the backend tool windows then make no contents of their own. */
  @Volatile
  var isActive: Boolean = false

  /** The host runs for remote development (unattended), not as a shared session. */
  val isRemoteDev: Boolean
    get() = UnattendedModeManagerImpl.getInstance().isUnattendedMode
}
