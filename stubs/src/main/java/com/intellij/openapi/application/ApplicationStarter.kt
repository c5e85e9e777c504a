// Stand-in for the host platform: a command-line starter that the IDE runs by its registered id.
package com.intellij.openapi.application

import com.intellij.ide.CliResult
import com.intellij.idea.PluginXml

interface ApplicationStarter {
  val requiredModality: Int get() = NOT_IN_EDT

  val isHeadless: Boolean get() = true

  fun premain(args: List<String>) {}

  fun main(args: List<String>) {}

  fun canProcessExternalCommandLine(): Boolean = false

  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    CliResult(1, "external command line is not supported")

  companion object {
    const val NOT_IN_EDT: Int = 0
    const val ANY_MODALITY: Int = 1

    @JvmStatic
    fun findStarter(id: String): ApplicationStarter? = PluginXml.starter(id)
  }
}

abstract class ModernApplicationStarter : ApplicationStarter {
  final override val requiredModality: Int get() = ApplicationStarter.NOT_IN_EDT

  abstract suspend fun start(args: List<String>)

  final override fun main(args: List<String>): Unit = throw UnsupportedOperationException("use start")
}
