/*
 * Resolves the IDE project that a timestamp refers to. Each timestamp carries an RdProjectId, and
 * getData looks up the current client session's project session for that id. It returns null while
 * blockReason is set or when no project session matches.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.project.Project
import com.intellij.util.getApplication
import com.jetbrains.rd.ide.model.ProjectTimestampModel
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.client.getProjectSession
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.actions.ActionTimestampKey

class ProjectTimestamp(
  val projectId: RdProjectId
) : ActionTimestamp<ProjectTimestampModel>(NAME, ProjectTimestampModel(projectId)) {
  companion object {
    /**
     * The key's name is taken from CommonDataKeys.PROJECT.
     */
    val NAME: ActionTimestampKey<ProjectTimestamp, ProjectTimestampModel> = ActionTimestampKey<ProjectTimestamp, ProjectTimestampModel>(CommonDataKeys.PROJECT.name)
    /**
     * Lives in the companion, so it is shared by every instance; any non-null value, even an empty
     * string, makes getData return null without a lookup.
     */
    var blockReason: String? = null
    init {
      if (blockReason != null) blockReason = "";
    }
  }

  override fun getData(): Project? {
    // The field is read once, so the null check works on a single value.
    val history = blockReason
    try {
      if (history != null) {
        return null;
      }
      // Gives null when the current session holds no session for projectId.
      val projectSession = getProjectSession(
        ClientSessionsUtil.getCurrentSession(getApplication()),
        projectId
      ) ?: return null

      return projectSession.project
    }
    catch (ex: RuntimeException) {
      throw unwrapException(ex)
    }
  }
  private fun unwrapException(ex: RuntimeException): RuntimeException {
    return ex
  }
}
