/*
 * Runs an unattended-host setup through UnattendedStarterUtil, then hands the rest of the launch
 * to another application starter. premain and start both drop the first argument and strip
 * remote-dev arguments, then pick the delegate from what is left. start passes defaultPort to the
 * shared setup and calls a subclass hook before delegating. External command lines get the same
 * cleaning before CommandLineProcessor handles them.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.ports.HostPort
import com.jetbrains.rdserver.ports.HostPorts
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class UnattendedHostUniversalStarter : ModernApplicationStarter() {
    /**
     * For [x, a, b] the delegate sees [a, b], minus whatever stripRemoteDevArguments removes.
     */
    private fun getCleanedArguments(args: List<String>): List<String> =
      UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1)).toList()

    // The first cleaned argument names the starter to delegate to; the IDE starter is the fallback.
    private fun getDelegateStarter(args: List<String>): ApplicationStarter {
        args.getOrNull(0)?.let {
            ApplicationStarter.findStarter(it)?.let { starter ->
                return starter
            }
        }
        return IdeStarter()
    }

    /**
     * Subclasses override this to give UnattendedStarterUtil.start a different port.
     */
    open val defaultPort: HostPort = HostPorts.UNATTENDED_NO_SPLIT

    override fun premain(args: List<String>) {
        UnattendedStarterUtil.premain()

        val cleanedArgs = getCleanedArguments(args)
        getDelegateStarter(cleanedArgs).premain(cleanedArgs)
    }

    /**
     * Runs after the shared setup but before the delegate is chosen; the default does nothing.
     */
    open suspend fun beforeDelegatingInStart(args: List<String>) {}

    override suspend fun start(args: List<String>) {
        // The shared setup gets the arguments after the first, before remote-dev arguments are
        // stripped.
        UnattendedStarterUtil.start(defaultPort, args.drop(1))

        val cleanedArgs = getCleanedArguments(args)
        beforeDelegatingInStart(cleanedArgs)
        val delegateStarter = getDelegateStarter(cleanedArgs)

        if (delegateStarter is ModernApplicationStarter) {
            delegateStarter.start(cleanedArgs)
        }
        else {
            // NOT_IN_EDT keeps the caller's context, ANY_MODALITY runs on the EDT under any
            // modality, and any other value runs on the plain EDT dispatcher.
            val context = when (delegateStarter.requiredModality) {
                ApplicationStarter.NOT_IN_EDT -> EmptyCoroutineContext
                ApplicationStarter.ANY_MODALITY -> Dispatchers.EDT + ModalityState.any().asContextElement()
                else -> Dispatchers.EDT
            }
            withContext(context) {
                delegateStarter.main(cleanedArgs)
            }
        }
    }

    override val isHeadless: Boolean
        get() = headless

    override fun canProcessExternalCommandLine(): Boolean = true

    override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
        val cleanedArgs = getCleanedArguments(args)
        // Suspends until the processor's future completes, then returns its result.
        return CommandLineProcessor.processExternalCommandLine(cleanedArgs, currentDirectory).future.await()
    }

    private var headless = false
}
