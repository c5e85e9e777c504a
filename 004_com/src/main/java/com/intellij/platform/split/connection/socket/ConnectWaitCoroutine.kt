package com.intellij.platform.split.connection.socket

import com.intellij.platform.split.connection.property.Cancelled

internal class ConnectWaitCoroutine(private val socket: SocketChannelConnection) {
    suspend fun run() {
      try {
        socket.startConnectLoop()
      }
      catch (e: Throwable) {
        socket.connected.set(Cancelled)
        throw e
      }
      
      socket.connected.set(Cancelled)
    }
}
