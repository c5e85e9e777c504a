// Stand-in for the host platform: the listener told of the application's lifecycle events.
package com.intellij.ide

interface AppLifecycleListener {
  fun appFrameCreated(commandLineArgs: List<String>) {}
}
