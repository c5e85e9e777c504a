// Stand-in for the host platform: handles a command line passed to the running IDE (opens the folders it names).
package com.intellij.ide

import com.intellij.idea.Main
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import java.nio.file.Files
import java.nio.file.Path

class CommandLineProcessorResult(val future: Deferred<CliResult>)

object CommandLineProcessor {
  fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CommandLineProcessorResult {
    val result = CompletableDeferred<CliResult>()
    val missing = args.map { Path.of(currentDirectory ?: ".").resolve(it) }.firstOrNull { !Files.isDirectory(it) }
    if (missing != null) {
      result.complete(CliResult(1, "cannot find folder '$missing'"))
    }
    else {
      args.forEach { Main.openProject(Path.of(currentDirectory ?: ".").resolve(it)) }
      result.complete(CliResult.OK)
    }
    return CommandLineProcessorResult(result)
  }
}
