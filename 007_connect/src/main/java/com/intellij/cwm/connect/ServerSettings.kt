package com.intellij.cwm.connect

/** Where the session server is. */
interface ServerSettings {
  fun serverUrl(): String
}

/** A session already opened on the server, named by its id and proved by its token. */
interface SessionSettings : ServerSettings {
  fun sessionId(): String
  fun sessionToken(): String
}

/** A server reached with a one-time token that is exchanged for a session. */
interface OneTimeTokenSettings : ServerSettings
