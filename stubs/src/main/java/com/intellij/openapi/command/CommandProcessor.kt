// Stand-in for the host platform: the command being performed now, by name.
package com.intellij.openapi.command

class CommandProcessor private constructor() {
  @Volatile
  var currentCommandName: String? = null

  /** Whether an action that undo passes over is being performed. */
  @Volatile
  var isUndoTransparentActionInProgress: Boolean = false

  companion object {
    private val instance = CommandProcessor()

    @JvmStatic
    fun getInstance(): CommandProcessor = instance
  }
}

enum class UndoConfirmationPolicy { DEFAULT, REQUEST_CONFIRMATION, DO_NOT_REQUEST_CONFIRMATION }
