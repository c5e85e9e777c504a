// Stand-in for the host platform: adds log folders to the logs that the IDE collects for a report.
package com.intellij.ide.logsUploader

import com.intellij.openapi.project.Project
import java.nio.file.Path

interface LogProvider {
  fun getAdditionalLogFiles(project: Project?): List<LogsEntry>

  /** Log files or folders, collected under [entryName]. */
  data class LogsEntry(val entryName: String, val files: List<Path>)
}
