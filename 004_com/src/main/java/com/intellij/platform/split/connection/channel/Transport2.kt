package com.intellij.platform.split.connection.channel

import com.intellij.platform.split.connection.transport.channel.frame.ConnectionChannel
import com.intellij.platform.split.connection.transport.channel.frame.Message2
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow

/** A transport of frames: started once, it reads frames that are received in turn or handed to subscribers once it is closed. */
interface Transport2 {
  fun start()

  fun writeFrame(frame: ConnectionChannel)

  suspend fun receive(): Message2

  fun subscribeFrames(lifetime: Lifetime, frameTypesFilter: (ConnectionChannel) -> Boolean, handler: (ConnectionChannel) -> Unit)

  fun subscribeErrors(lifetime: Lifetime, errorHandler: (Throwable) -> Unit)

  fun close()
}

/** A named flow of a transport's events, for its subscribers. */
class EventFlow<T>(val name: String, val flow: MutableSharedFlow<T>)

/** A named queue of a transport's events, read in turn. */
class EventChannel<T>(val name: String, val channel: Channel<T>)
