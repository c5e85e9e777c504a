package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.Project
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.Signal

/** The host's follow-me manager of a project: the host user is there as long as the project; users change on the EDT. */
class BackendFollowMeManager(project: Project) : FollowMeManager(project.lifetime) {
  /** Fires (client followed now, client who asked to follow, user asked for) when a follow request is passed on. */
  val followingRetargeted = Signal<Triple<ClientId, ClientId, RdUserModel>>()

  init {
    initializeHostUser(project.lifetime)
  }

  override fun assertIsDispatchThread() = ThreadingAssertions.assertEventDispatchThread()

  override fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel) =
    followingRetargeted.fire(Triple(transitiveFollowId, who, whomUser))
}
