// Stand-in for the host platform: the delete provider for modules.
package com.intellij.openapi.roots.ui.configuration.actions

import com.intellij.ide.DeleteProvider

object ModuleDeleteProvider : DeleteProvider {
  @JvmStatic
  fun getInstance(): DeleteProvider = this
}
