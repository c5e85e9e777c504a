/*
 * Starts the IDE as a non-headless remote-development host that parses its own command line,
 * initializes the unattended connection manager, prints and registers connection links, and then
 * either opens a project or defers the welcome frame. premain runs the unattended setup before the
 * base premain, and start hands the default port, raw arguments and option set to
 * UnattendedStarterUtil before the base start. openProjectIfNeeded drives
 * processExternalCommandLine and turns its CliResult into either the onConnectionInitialized
 * callback (exit code 0) or a forced exit (any other code). All logged and printed text comes from
 * a companion-level string table that is decoded on first use and cached per slot.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.ControlFlowException
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.rd.util.lifetime
import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.RemoteDevProtocolUtil
import com.intellij.remoteDev.util.SshLinkConnectionDetails
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ReflectionLookup
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.links.GatewayLinks
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.ports.HostPort
import com.jetbrains.rdserver.ports.HostPorts
import com.jetbrains.rdserver.ports.NumericPort
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import com.jetbrains.rdserver.unattendedHost.status.UnattendedHostRecentTrackingHelper
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Options
import org.apache.commons.cli.ParseException
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Paths
import java.util.concurrent.CancellationException

/**
 * Subclasses change behaviour only through getLegacyCommandName, getDefaultPort and
 * onConnectionInitialized; isHeadless is final.
 */
open class UnattendedHostStarter : IdeStarter() {
  companion object {
    // substitution table used to derive the per-string decoding keys
    private val CHAR_SHIFTS = intArrayOf(
      106, 64, 19, 219, 125, 150, 159, 8, 148, 91,
      113, 253, 53, 85, 215, 32, 33, 98, 196, 96,
      7, 56, 99, 211, 28, 220, 190, 252, 242, 52,
      65, 95, 77, 97, 137, 226, 187, 87, 2, 240,
      237, 110, 123, 54, 140, 116, 139, 199, 163, 244,
      129, 102, 67, 191, 22, 204, 3, 68, 0, 167,
      152, 233, 117, 49, 231, 121, 42, 224, 124, 25,
      105, 109, 235, 180, 35, 103, 118, 216, 205, 30,
      89, 194, 43, 198, 227, 193, 20, 217, 81, 51,
      5, 44, 29, 76, 239, 209, 10, 80, 133, 192,
      13, 127, 119, 153, 155, 130, 200, 36, 69, 162,
      144, 100, 166, 104, 9, 115, 183, 78, 142, 185,
      58, 218, 243, 210, 228, 55, 107, 71, 16, 14,
      171, 241, 108, 164, 38, 18, 178, 40, 126, 189,
      61, 83, 158, 170, 197, 151, 128, 238, 207, 254,
      90, 222, 255, 88, 157, 74, 94, 195, 86, 6,
      247, 134, 24, 26, 101, 176, 251, 214, 160, 169,
      201, 4, 48, 75, 202, 206, 34, 93, 177, 120,
      82, 45, 161, 146, 249, 114, 37, 50, 188, 186,
      149, 179, 63, 174, 141, 72, 92, 234, 213, 181,
      245, 59, 182, 168, 250, 145, 175, 156, 131, 1,
      17, 21, 46, 136, 208, 135, 232, 203, 147, 70,
      11, 221, 12, 23, 225, 184, 138, 132, 154, 84,
      122, 229, 212, 79, 112, 66, 223, 236, 246, 62,
      73, 60, 172, 39, 165, 143, 111, 57, 41, 248,
      27, 173, 31, 15, 47, 230
    )

    /**
     * Declaration order matters: this table and the cache below must be initialized before
     * cliPrefix and canonicalCommandName, because those call decryptString during companion
     * initialization.
     */
    private val encryptedStrings: Array<String?> = readStringTable()
    /**
     * Per-slot cache sized to the 62-entry table; a slot stays null until its string is first
     * decoded, after which the same interned instance is returned.
     */
    private val decryptedStrings = arrayOfNulls<String>(62)

    @JvmField
    val cliPrefix: String = decryptString(2087924275, -2087937824, 107934616074664L)

    @JvmField
    val canonicalCommandName: String = decryptString(2087924274, 2087922917, 107934616074664L)

    @JvmStatic
    protected val logger: Logger = Logger.getInstance(UnattendedHostStarter::class.java)

    /**
     * Contains options shown in help for the no-lobby mode command
     */
    val cliOptions: Options = buildNoLobbyStarterCliOptions()

    /**
     * Null passes through as null; a relative path is resolved against the process working
     * directory, not against any directory passed to processExternalCommandLine.
     */
    private fun String?.ensureAbsolutePath(): String? = this?.let {
      Paths.get(it).toAbsolutePath().toString()
    }

    // the string table is stored as two blocks of length-prefixed chunks, each masked with its own key
    private fun readStringTable(): Array<String?> {
      // Both blocks write into this one 62-slot array, the second continuing at the index where
      // the first stopped.
      val table = arrayOfNulls<String>(62)
      // Returns the next free index, which becomes the start index of the second block.
      val count = readChunks("", 4, 7, table, 0)
      readChunks("", 43, 86, table, count)
      return table
    }

    /**
     * Each chunk is unmasked character by character with blobKey xor mask[index % 7]; the first
     * chunk's length comes from firstLength, and each later length is the code of the single
     * character that follows the previous chunk. The return value is start plus the number of
     * chunks stored.
     */
    private fun readChunks(blob: String, firstLength: Int, blobKey: Int, table: Array<String?>, start: Int): Int {
      val mask = intArrayOf(11, 81, 79, 21, 11, 87, 53)
      var count = start
      var chunkLength = firstLength
      // Starts at -1 so the increment at the top of the loop lands on 0 for the first chunk and,
      // on later passes, skips over the length character.
      var position = -1
      while (true) {
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (blobKey xor mask[index % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        position += chunkLength
        // Stops as soon as the read position reaches the end, so a chunk that ends exactly at the
        // end of the blob is the last one stored.
        if (position >= blob.length) {
          return count
        }
        chunkLength = blob[position].code
      }
    }

    // decodes a string of the table once and caches it
    private fun decryptString(index: Int, mask: Int, seed: Long): String {
      // Only the low 32 bits of the seed take part; the slot is index xor key xor 0xba7 limited to
      // 16 bits and must come out in 0..61 to address the table.
      val key = seed.toInt()
      val slot = (index xor key xor 0xba7) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The shift is chosen by the low byte of the first encoded character and is subtracted
        // from both starting keys.
        val shift = CHAR_SHIFTS[chars[0].code and 0xff]
        val combined = mask xor key
        // The even key starts from the low byte of mask xor key, the odd key from its second byte;
        // for example a low byte of 16 with a shift of 20 gives -4, which the wrap below turns
        // into 252.
        var evenKey = (combined and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((combined and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and mixes in the just-decoded character, so each
            // key depends on every earlier character at the same parity; for example 9 (00001001)
            // rotates to 33 (00100001) before the xor.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  /**
   * A non-null value makes start log a warning built around this name before startup continues.
   */
  protected open fun getLegacyCommandName() : String? = null

  final override val isHeadless: Boolean
    get() {
      return false
    }

  /**
   * Unattended setup must run before the base premain.
   */
  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()
    super.premain(args)
  }

  override suspend fun start(args: List<String>) {
    if (getLegacyCommandName() != null) {
      // The warning is two decoded fragments with the legacy name inserted between them.
      logger.warn(decryptString(-1947306990 + 33275, -1947306990 + 13516, 35032100961707L) +
                  getLegacyCommandName() +
                  decryptString(-1947306990 + 33276, -1947306990 + 5165, 35032100961707L))
    }

    // Runs before super.start so the unattended configuration is in place when the base startup
    // proceeds.
    UnattendedStarterUtil.start(getDefaultPort(), args, cliOptions)

    super.start(args)
  }

  override suspend fun openProjectIfNeeded(args: List<String>, app: Application, coroutineScope: CoroutineScope, publisher: AppLifecycleListener) {
    // Only the frame-created notification is traced in this span; the usage collector below is
    // launched asynchronously and not awaited.
    span(decryptString(-1699191480 - 62921, -1699191480 - 62830, 97275015029980L)) {
      publisher.appFrameCreated(args)
    }
    coroutineScope.launch {
      LifecycleUsageTriggerCollector.onIdeStart()
    }
    // Passes a null current directory, so relative project paths are resolved by
    // ensureAbsolutePath against the process working directory.
    val cliResult = processExternalCommandLine(args, null)

    val unattendedModeManager = UnattendedModeManagerImpl.getInstance()
    // Read before the exit code is checked, so it is fetched on both the success and failure
    // paths.
    val directTcpLink = unattendedModeManager.remoteDevDirectLink()!!
    // Only a zero exit code notifies subclasses, passing the application lifetime along with the
    // direct link.
    if (cliResult.exitCode == 0 /* ok */) {
      onConnectionInitialized(application.lifetime, directTcpLink)
    }

    val message = cliResult.message

    // Any result message is written both to the log and to standard output.
    if (message != null) {
      logger.info(message)
      println(message)
    }

    if (cliResult.exitCode != 0 /* ok */) {
      // Scheduled with invokeLater rather than run inline; it forces the exit, marks it confirmed
      // and does not restart.
      application.invokeLater { application.exit(/* force = */ true, /* exitConfirmed = */ true, /* restart = */ false) }
    }
  }

  override fun canProcessExternalCommandLine(): Boolean = true

  /**
   * Used both by start and whenever the 'p' option is absent.
   */
  open fun getDefaultPort() : HostPort = HostPorts.DEFAULT

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    // Writes the combined message (error message plus stack trace) to standard error between two
    // decoded lines, logs it through logStartupException, and returns exit code 3 carrying that
    // message.
    fun reportStartupException(fail: Throwable): CliResult {
      val key = 47122524122681L
      val errorMessage = fail.message
      val stackTrace = fail.stackTraceToString()
      val message = decryptString(-1856999760 - 51462, 1856999760 + 59739, key) + errorMessage +
                    decryptString(-1856999760 - 51461, 1856999760 + 55054, key) + stackTrace
      System.err.println(decryptString(-1856999760 - 51464, 1856999760 + 60537, key))
      System.err.println(message)
      System.err.println(decryptString(-1856999760 - 51463, 1856999760 + 37867, key))
      logStartupException(fail)

      return CliResult(3, message)
    }

    // Shared seed for every string decoded in this method.
    val stringKey = 37648411931744L
    val parser = DefaultParser()
    val cliResult = try {
      parser.parse(cliOptions, args.toTypedArray())
    } catch (_: ParseException) {
      // A parse failure stops processing at once and returns the help result; nothing has been
      // initialized at this point.
      return printHelpAndExitWithError(decryptString(-1271379000 - 3079, -1271379000 + 11518, stringKey), cliOptions)
    }

    // The presence of the option named by this decoded key also ends processing with the help
    // result.
    if (cliResult.hasOption(decryptString(-1271379000 - 3080, 1271379000 - 12094, stringKey))) {
      return printHelpAndExitWithError(decryptString(-1271379000 - 3065, -1271379000 + 5147, stringKey), cliOptions)
    }

    logger.info(decryptString(-1271379000 - 3066, -1271379000 + 2665, stringKey))

    val manager = UnattendedModeManagerImpl.getInstance()
    val rawPortValue = cliResult.getOptionValue('p')
    val port: HostPort = if (rawPortValue != null) {
      // A non-numeric value makes parseInt throw, and nothing in this method catches it.
      NumericPort(Integer.parseInt(rawPortValue))
    } else {
      getDefaultPort()
    }
    val rawListenValue = cliResult.getOptionValue('l')
    // When the 'l' option is absent, the address stays null and initUnattendedMode receives null.
    val address = rawListenValue?.let {InetAddress.getByName(it)}
    // SSH link host
    val cliHostResponse = mutableListOf<String>()
    val sshHost = getSshLinkHost(cliResult).also { option -> option.error?.let { cliHostResponse.add(it) } }.value
    // SSH link user
    val sshUser = getSshLinkUser(cliResult).also { option -> option.error?.let { cliHostResponse.add(it) } }.value

    // Parse SSH link port
    val sshPort: Int = if (cliResult.getOptionValue(decryptString(-1271379000 - 3067, 1271379000 + 2747, stringKey))?.let { Integer.parseInt(it) } == null) {
      decryptString(-1271379000 - 3068, -1271379000 - 3339, stringKey).let {
        logger.trace(it)
        cliHostResponse.add(it)
        22
      }
    } else {
      cliResult.getOptionValue(decryptString(-1271379000 - 3069, -1271379000 + 3746, stringKey))?.let { Integer.parseInt(it) }!!
    }

    // Minimal mode is chosen either by a flag option or when there are at most one positional
    // argument; positional index 0 is never used as a path here.
    val openMinimalProject = cliResult.hasOption(decryptString(-1271379000 - 3070, 1271379000 + 5563, stringKey)) || cliResult.args.size <= 1

    // More than three positional arguments throws IllegalStateException before the span starts; it
    // is not turned into exit code 3.
    check(cliResult.args.size <= 3) { decryptString(-1271379000 - 3071, -1271379000 + 4069, stringKey) }
    val projectFilePath: String? = cliResult.args.getOrNull(1).ensureAbsolutePath()
    val projectHomePath: String? = cliResult.args.getOrNull(2).ensureAbsolutePath()

    // The span covers manager initialization and link output; cancellation is rethrown without
    // marking an error, any other throwable sets ERROR status, and the finally block always ends
    // the span.
    val span = TelemetryManager.getTracer(RDCT)
      .spanBuilder(decryptString(-1271379000 - 3058, -1271379000 - 10260, stringKey))
      .startSpan()
    try {
      span.makeCurrent().use {
        val initResponse = try {
          manager.initUnattendedMode(address, port)
        } catch (fail: Throwable) {
          // Returning from inside use still runs the finally block, so the span is ended even on
          // this early exit.
          return reportStartupException(fail)
        }
        val pid = ProcessHandle.current().pid()
        // The process id goes to standard output as well as to the log.
        println(decryptString(-1271379000 - 3061, 1271379000 + 17532, stringKey) + pid)
        logger.info(decryptString(-1271379000 - 3062, 1271379000 - 1314, stringKey) + pid)
        logger.info(decryptString(-1271379000 - 3063, 1271379000 + 9015, stringKey) + initResponse.address.second)
        logger.info(decryptString(-1271379000 - 3064, -1271379000 - 14166, stringKey))
        val directTcpLink = manager.remoteDevDirectLink()!!
        logger.info(decryptString(-1271379000 - 3049, -1271379000 - 15062, stringKey) + directTcpLink)
        val homePath = PathManager.getHomePath()
        logger.info(decryptString(-1271379000 - 3051, 1271379000 + 12247, stringKey) + homePath)

        // Without a project path, only the direct TCP link and the collected notes are printed.
        if (projectFilePath == null) {
          logger.info(decryptString(-1271379000 - 3055, 1271379000 - 4537, stringKey))
          prettyPrintLinks(directTcpLink, null, null, cliHostResponse)
        } else {
          logger.info(decryptString(-1271379000 - 3052, 1271379000 - 7759, stringKey) + projectFilePath)
          // Uses the detected or fallback host and user, and port 22 when none was given.
          val sshArgs = SshLinkConnectionDetails(homePath, projectFilePath, sshHost, sshPort, sshUser)
          val clickableHttpLink: String = RemoteDevProtocolUtil.createHttpUrl(sshArgs.toParams())
          logger.info(decryptString(-1271379000 - 3053, -1271379000 - 9851, stringKey) + clickableHttpLink)
          val website = RemoteDevProtocolUtil.createGatewayUrl(sshArgs.toParams())
          logger.info(decryptString(-1271379000 - 3054, -1271379000 - 14528, stringKey) + website)

          // Registers the HTTP link together with its gateway URL before both are printed.
          GatewayLinks.instance.registry().register(clickableHttpLink, website)

          prettyPrintLinks(directTcpLink, clickableHttpLink, website, cliHostResponse)
        }
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw e
    } finally {
      span.end()
    }

    // This phase runs outside the span; any throwable here becomes exit code 3 through
    // reportStartupException.
    try {
      val specArguments = ReflectionLookup.packArgs(decryptString(-1271379000 - 3056, 1271379000 + 5671, stringKey))
      val specMethod = ReflectionLookup.resolveMethod(3928604540102973185L, stringKey)
      val specValue = try {
        specMethod.invoke(null, *specArguments) as String?
      } catch (e: InvocationTargetException) {
        // Unwraps the reflective wrapper so reportStartupException sees the underlying cause.
        throw e.targetException
      }
      if (UnattendedModeManagerImpl.toBooleanWithNumerics(specValue) == true) {
        // invokeAndWait blocks this coroutine until the dialog call on the UI thread returns, so
        // project opening waits for it.
        application.invokeAndWait({
                                    val dialogKey = 42974935233804L
                                    MessagesService.getInstance().showMessageDialog(
                                      project = null,
                                      message = decryptString(-507503040 - 24494, 507503040 + 37876, dialogKey),
                                      title = decryptString(-507503040 - 24495, -507503040 - 34727, dialogKey),
                                      options = arrayOf(decryptString(-507503040 - 24493, 507503040 + 13988, dialogKey)),
                                      icon = null,
                                      doNotAskOption = null)
                                  })
      }

      // A project is opened only outside minimal mode and when a project path exists; status
      // renewal is started before the project opens.
      if (!openMinimalProject && projectFilePath != null) {
        UnattendedHostRecentTrackingHelper.startCommonStatusRenewal()
        val project = manager.openProject(projectFilePath)

        // Stores the optional home path, which may be null, on the opened project.
        project.putUserData(UnattendedModeManagerImpl.UNATTENDED_HOST_PROJECT_LINK_KEY, projectHomePath)
        logger.info(decryptString(-1271379000 - 3041, 1271379000 - 7146, stringKey) + projectFilePath +
                    decryptString(-1271379000 - 3042, -1271379000 - 5487, stringKey) + project.basePath)

      } else {
        application.invokeLater {
          // With no project to open, showing the welcome frame is postponed.
          LuxHostService.getInstance().postponeWelcomeFrameShowing()
        }
      }
    } catch (fail: Throwable) {
      return reportStartupException(fail)
    }

    return CliResult.OK
  }

  /**
   * Default does nothing; it is called only after a successful command-line run.
   */
  protected open fun onConnectionInitialized(lifetime: Lifetime, tcpLink: String) {
  }

  /**
   * An explicit option value wins and carries no note; otherwise the host is detected, and the
   * detected value goes into a note that ends up in the CLI responses. If detection fails or
   * returns null, a decoded fallback host is used.
   */
  private fun getSshLinkHost(cliResult: CommandLine): OptionWithError {
    val key = 47568322649274L
    var result = cliResult.getOptionValue(decryptString(1559864070 - 19406, -1559864070 + 29824, key))
    if (result != null) {
      return OptionWithError(result)
    }
    var sshServerHostDetectionError: String? = null
    try {
      result = getSshHostAddress()
      sshServerHostDetectionError = decryptString(1559864070 - 19403, -1559864070 + 29602, key) + result +
                                    decryptString(1559864070 - 19404, 1559864070 - 19932, key)
      logger.trace(sshServerHostDetectionError)
    } catch (notReady: IllegalStateException) {
      // IllegalStateException is only warned about, while any other failure is logged as an error
      // with its stack trace.
      logger.warn(decryptString(1559864070 - 19409, -1559864070 + 29456, key) + notReady.message)
    } catch (fail: Throwable) {
      logger.error(decryptString(1559864070 - 19410, 1559864070 - 25697, key), fail)
    }
    return OptionWithError(result ?: decryptString(1559864070 - 19407, 1559864070 - 11617, key), sshServerHostDetectionError)
  }

  /**
   * Mirrors getSshLinkHost, using getUserName for detection and a separate decoded fallback value.
   */
  private fun getSshLinkUser(cliResult: CommandLine): OptionWithError {
    val key = 78455262417859L
    var result = cliResult.getOptionValue(decryptString(-905169420 - 7589, 905169420 + 1267, key))
    if (result != null) {
      return OptionWithError(result)
    }
    var sshServerUserDetectionError: String? = null
    try {
      result = getUserName()
      sshServerUserDetectionError = decryptString(-905169420 - 7596, -905169420 + 14544, key) + result +
                                    decryptString(-905169420 - 7595, 905169420 + 4281, key)
      logger.trace(sshServerUserDetectionError)
    } catch (notReady: IllegalStateException) {
      logger.warn(decryptString(-905169420 - 7594, -905169420 - 9977, key) + notReady.message)
    } catch (fail: Throwable) {
      logger.error(decryptString(-905169420 - 7593, 905169420 - 8705, key), fail)
    }
    return OptionWithError(result ?: decryptString(-905169420 - 7584, -905169420 - 101, key), sshServerUserDetectionError)
  }

  /**
   * ProcessCanceledException is tested first so it gets its own message even if it also matches
   * the ControlFlowException branch; both of these branches log a fixed message without the
   * throwable, while any other failure is logged with its stack trace.
   */
  private fun logStartupException(fail: Throwable) {
    val key = 81276253904332L
    when (fail) {
      is ProcessCanceledException -> {
        logger.error(decryptString(-1707186750 - 20328, -1707186750 - 23999, key))
      }
      is ControlFlowException -> {
        logger.error(decryptString(-1707186750 - 20329, -1707186750 - 4441, key))
      }
      else -> {
        logger.error(decryptString(-1707186750 - 20330, 1707186750 + 22760, key), fail)
      }
    }
  }
}
