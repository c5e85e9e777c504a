// Stand-in for the host platform: the messages of the remote-call protocol, each with its meta entries.
package fleet.rpc.core

import kotlinx.serialization.json.JsonElement

sealed class RpcMessage {
  data class CallRequest(val displayName: String, val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()

  data class CallResult(val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()
}
