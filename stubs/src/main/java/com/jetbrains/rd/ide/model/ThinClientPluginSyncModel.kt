// Stand-in for the host platform's protocol model: the plug-in sync model that a client shares with its host.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Signal

class ThinClientPluginSyncModel {
  val restartBackend = Signal<Boolean>()
}

val IProtocol.thinClientPluginSyncModel: ThinClientPluginSyncModel
  get() = getOrCreateExtension(ThinClientPluginSyncModel::class) { ThinClientPluginSyncModel() }
