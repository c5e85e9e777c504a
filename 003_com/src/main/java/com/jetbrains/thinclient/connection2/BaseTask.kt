package com.jetbrains.thinclient.connection2

import com.jetbrains.thinclient.connection.ConnectionCode

/**
 * Shows the client's connection status: the status of a branch of [StatusCodeMapping] and a message,
 * with an action that shows that branch's status again.
 */
open class BaseTask {
  var status: ConnectionCode? = null
    private set
  var message: String? = null
    private set
  var reloadAction: (() -> Unit)? = null
    private set

  /** The connection result whose branch number in [StatusCodeMapping] is [index]. */
  fun statusFor(index: Int): ConnectionCode = ConnectionCode.entries.first { StatusCodeMapping.ordinalMap[it.ordinal] == index }

  fun reload(index: Int) {
    status = statusFor(index)
  }

  companion object {
    fun showStatus(task: BaseTask, status: ConnectionCode, text: String, reload: () -> Unit) {
      task.status = status
      task.message = text
      task.reloadAction = reload
    }
  }
}
