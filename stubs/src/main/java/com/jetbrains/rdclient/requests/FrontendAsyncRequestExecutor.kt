// Stand-in for the host platform: queues a client's requests to the host, numbering them in order.
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

abstract class FrontendSimpleRequest {
  abstract fun createModel(): RdRequest

  abstract fun debugDescription(): String
}

class FrontendAsyncRequestExecutor {
  /** The models sent to the host, in order. */
  val queued: MutableList<RdRequest> = CopyOnWriteArrayList()

  /** The number of the last queued request, or -1 before the first. */
  val lastQueuedRequest: Long get() = queued.size - 1L

  fun submitRequest(request: FrontendSimpleRequest) {
    queued.add(request.createModel())
  }

  companion object {
    private val executors = ConcurrentHashMap<ClientAppSession, FrontendAsyncRequestExecutor>()

    @JvmStatic
    fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor = executors.computeIfAbsent(session) { FrontendAsyncRequestExecutor() }
  }
}
