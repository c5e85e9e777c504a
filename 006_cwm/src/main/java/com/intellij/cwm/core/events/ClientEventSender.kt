package com.intellij.cwm.core.events

/** Reports a guest's connects and disconnects to the session's lobby. */
interface ClientEventSender {
  suspend fun clientConnected(transport: String, clientAnonymizedInstallId: String, clientMoniker: String?, userSubject: String?)

  suspend fun clientDisconnected(transport: String, connectionDurationInMillis: Long, disconnectReason: String?,
                                 clientAnonymizedInstallId: String, clientMoniker: String?, userSubject: String?)
}
