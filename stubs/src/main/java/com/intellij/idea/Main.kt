// Stand-in for the host platform: the IDE's command line. `ID ARGS` runs the starter registered under ID;
// `action ID DIR` opens DIR as a project and performs the action registered under ID on it.
package com.intellij.idea

import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import kotlinx.coroutines.runBlocking
import java.nio.file.Path
import kotlin.system.exitProcess

object Main {
  @JvmStatic
  fun main(args: Array<String>) {
    val code = run(args.toList())
    if (code != 0) exitProcess(code)
  }

  /** Runs the command line and returns its exit code. */
  fun run(args: List<String>): Int {
    if (args.isEmpty()) {
      System.err.println("usage: STARTER-ID [ARGS] | action ID [DIR]")
      return 2
    }
    if (args[0] == "action") {
      val action = args.getOrNull(1)?.let { PluginXml.action(it) } ?: return unknown("action", args.getOrNull(1))
      val project = openProject(Path.of(args.getOrNull(2) ?: "."))
      val event = AnActionEvent(project)
      action.update(event)
      if (!event.presentation.isEnabledAndVisible) return unknown("enabled action", args[1])
      action.actionPerformed(event)
      return 0
    }
    val starter = PluginXml.starter(args[0]) ?: return unknown("starter", args[0])
    starter.premain(args)
    runBlocking {
      if (starter is ModernApplicationStarter) starter.start(args) else starter.main(args)
    }
    return 0
  }

  /** Opens [dir] as a project and runs the registered project activities on it. */
  fun openProject(dir: Path): Project {
    val project = Project(dir.toAbsolutePath().normalize().toString())
    com.intellij.openapi.project.ProjectManager.getInstance().opened(project)
    runBlocking {
      for (activity in PluginXml.registered("postStartupActivity")) {
        // as the host does, an activity that fails is logged and the project still opens
        try {
          (PluginXml.create(activity.getAttribute("implementation")) as ProjectActivity).execute(project)
        } catch (e: Throwable) {
          Logger.getInstance(Main::class.java).error("project activity ${activity.getAttribute("implementation")} failed", e)
        }
      }
    }
    return project
  }

  private fun unknown(what: String, id: String?): Int {
    System.err.println("no $what registered as '$id'")
    return 2
  }
}
