// Stand-in for the host platform: the IDE's default starter; it tells the listeners of the frame and opens the projects named on the command line.
package com.intellij.idea

import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CommandLineProcessor
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

open class IdeStarter : ModernApplicationStarter() {
  override val isHeadless: Boolean get() = false

  override suspend fun start(args: List<String>) {
    val publisher = object : AppLifecycleListener {
      override fun appFrameCreated(commandLineArgs: List<String>) =
        PluginXml.listeners(AppLifecycleListener::class.java).forEach { it.appFrameCreated(commandLineArgs) }
    }
    coroutineScope { openProjectIfNeeded(args, ApplicationManager.getApplication(), this, publisher) }
  }

  open suspend fun openProjectIfNeeded(args: List<String>, app: Application, coroutineScope: CoroutineScope, publisher: AppLifecycleListener) {
    publisher.appFrameCreated(args)
    CommandLineProcessor.processExternalCommandLine(args.drop(1), null).future.await()
  }
}
