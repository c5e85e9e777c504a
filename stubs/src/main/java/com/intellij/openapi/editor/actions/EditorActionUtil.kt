// Stand-in for the host platform: the command groups that typing and deleting in an editor run in.
package com.intellij.openapi.editor.actions

import com.intellij.openapi.util.Key

object EditorActionUtil {
  @JvmField
  val EDIT_COMMAND_GROUP: Any = Key.create<Any>("EditGroup")

  @JvmField
  val DELETE_COMMAND_GROUP: Any = Key.create<Any>("DeleteGroup")
}
