package com.intellij.platform.split.connection.network.turn

import org.ice4j.message.Message

// Records the permission for the request's peer and passes the received message through unchanged.
internal suspend fun TurnClient.checkPermissionResponse(
    request: CreatePermissionRequest,
    message: Message,
): Message {
    this.updatePeerPermissions(request.transportPeerAddress)
    return message
}
