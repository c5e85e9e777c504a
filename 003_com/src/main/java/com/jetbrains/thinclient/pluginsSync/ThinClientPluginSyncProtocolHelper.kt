package com.jetbrains.thinclient.pluginsSync

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.thinClientPluginSyncModel

object ThinClientPluginSyncProtocolHelper {
  /** Asks the host at the other end of [protocol] to restart. */
  fun requestBackendRestart(protocol: IProtocol, restart: Boolean) {
    protocol.thinClientPluginSyncModel.restartBackend.fire(restart)
  }
}
