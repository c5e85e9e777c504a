// Stand-in for the host platform: the data keys of port forwarding actions and the suggestion to forward a host port.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.actionSystem.DataKey

class PortForwardingSuggestion(val suggestedHostPort: Int)

object PortForwardingDataKeys {
  @JvmField
  val SUGGESTION: DataKey<PortForwardingSuggestion> = DataKey.create("PortForwardingSuggestion")
}
