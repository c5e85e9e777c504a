// Stand-in for the host platform: one content (tab) of a tool window, and the listener of contents that go.
package com.intellij.ui.content

interface Content {
  val displayName: String?
}

interface ContentManagerListener : java.util.EventListener {
  fun contentRemoved(contentManager: ContentManager) {}
}
