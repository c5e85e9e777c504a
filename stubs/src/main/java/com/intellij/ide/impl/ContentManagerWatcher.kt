// Stand-in for the host platform: makes a tool window unavailable once the last of its contents is gone.
package com.intellij.ide.impl

import com.intellij.openapi.wm.ToolWindow
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener

object ContentManagerWatcher {
  @JvmStatic
  fun watchContentManager(toolWindow: ToolWindow, contentManager: ContentManager) {
    contentManager.addContentManagerListener(object : ContentManagerListener {
      override fun contentRemoved(contentManager: ContentManager) {
        if (contentManager.selectedContent == null) toolWindow.setAvailable(false)
      }
    })
  }
}
