package com.intellij.platform.split.connection.creators

import com.intellij.platform.split.connection.settings.values.ConnectionSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits for the configured delay unless the session says to skip it.
internal val delayedReconnectLambda: suspend CoroutineScope.() -> Unit = {
    if (!ConnectionSession.shouldSkipDelay()) {
        delay(ConnectionSettings.services.reconnectionDelay().get())
    }
}
