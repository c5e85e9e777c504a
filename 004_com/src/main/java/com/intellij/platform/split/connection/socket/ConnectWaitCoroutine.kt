/*
 * Runs the socket's connect loop, then sets its connected property to CancelledState however the
 * loop ends.
 */
package com.intellij.platform.split.connection.socket

import com.intellij.platform.split.connection.property.CancelledState

internal class ConnectWaitCoroutine(private val socket: SocketChannelConnection) {
    suspend fun run() {
      try {
        socket.startConnectLoop()
      }
      catch (e: Throwable) {
        socket.connected.set(CancelledState)
        // The failure still reaches the caller after the state has been set.
        throw e
      }
      
      socket.connected.set(CancelledState)
    }
}
