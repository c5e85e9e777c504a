package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import org.apache.commons.cli.HelpFormatter
import org.apache.commons.cli.Options
import java.net.InetAddress

/** An option's value, with the note on how it was found when the command line did not give it. */
internal class OptionWithError(val value: String, val error: String? = null)

/** The options of the starter that opens a project without the lobby: those of every remote mode. */
internal fun buildNoLobbyStarterCliOptions(): Options = UnattendedStarterUtil.buildCommonRemoteModeCliOptions()

internal fun getSshHostAddress(): String = InetAddress.getLocalHost().canonicalHostName

internal fun getUserName(): String = checkNotNull(System.getProperty("user.name")) { "the user name is not known" }

internal fun printHelpAndExitWithError(message: String, options: Options): CliResult {
  System.err.println(message)
  HelpFormatter().printHelp(UnattendedHostStarter.canonicalCommandName, options)
  return CliResult(1, message)
}

/** Prints the links a client may connect with, then the notes on how the SSH link's parts were found. */
internal fun prettyPrintLinks(directTcpLink: String, httpLink: String?, gatewayLink: String?, notes: List<String>) {
  listOfNotNull(directTcpLink, httpLink, gatewayLink).forEach { println(it) }
  notes.forEach { println(it) }
}
