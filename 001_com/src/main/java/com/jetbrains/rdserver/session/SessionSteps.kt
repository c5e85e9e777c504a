package com.jetbrains.rdserver.session

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

/** Tells the client's listener that its project session started; and that it ended, when [lifetime] ends. */
internal class SessionListenerInit(listener: RemoteClientSessionListener, lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl) {
  init {
    listener.sessionStarted(session)
    lifetime.onTermination { listener.sessionEnded(session) }
  }
}

/** Marks the solution delivered to the client. */
internal class SolutionDelivery(solution: Solution) {
  init {
    solution.isLoaded.set(true)
  }
}

/** Tells the client's listener that the project is ready, unless the session has ended. */
internal class ProjectPreloadCoroutine(
  listener: RemoteClientSessionListener,
  lifetime: LifetimeDefinition,
  session: RemoteProjectSessionImpl,
  solution: Solution,
) {
  init {
    if (lifetime.isAlive) listener.projectReady(session, solution)
  }
}
