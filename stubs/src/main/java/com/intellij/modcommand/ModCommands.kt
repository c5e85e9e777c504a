// Stand-in for the host platform: mod commands — the edits, navigations and messages an intention asks the IDE to carry out.
package com.intellij.modcommand

import com.intellij.openapi.editor.Editor

/** Where a command was asked for. */
class ActionContext

sealed interface ModCommand {
  companion object {
    @JvmStatic
    fun error(message: String): ModCommand = ModDisplayMessage(message, ModDisplayMessage.MessageKind.ERROR)

    @JvmStatic
    fun nop(): ModCommand = ModNothing
  }
}

class ModCompositeCommand(private val commands: List<ModCommand>) : ModCommand {
  fun commands(): List<ModCommand> = commands
}

class ModDisplayMessage(val messageText: String, val kind: MessageKind) : ModCommand {
  enum class MessageKind { INFORMATION, ERROR }
}

object ModNothing : ModCommand
/**
 * Most commands from here on carry no data in this stub, while the platform's hold the options,
 * files, texts or targets they act on.
 */
class ModUpdateSystemOptions : ModCommand
class ModCreateFile : ModCommand
class ModDeleteFile : ModCommand
class ModMoveFile : ModCommand
class ModUpdateFileText : ModCommand
class ModUpdateReferences : ModCommand
class ModNavigate : ModCommand
class ModStartRename : ModCommand
class ModStartTemplate : ModCommand
class ModCopyToClipboard(val content: String) : ModCommand
class ModOpenUrl(val url: String) : ModCommand
class ModHighlight : ModCommand
class ModChooseAction : ModCommand
class ModEditOptions : ModCommand
class ModShowConflicts : ModCommand

interface ModCommandExecutor {
  fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?)

  fun executeInBatch(context: ActionContext, command: ModCommand): BatchExecutionResult

  interface BatchExecutionResult {
    val message: String? get() = null
  }

  enum class Result : BatchExecutionResult { SUCCESS, NOTHING }

  class Error(override val message: String) : BatchExecutionResult
}
