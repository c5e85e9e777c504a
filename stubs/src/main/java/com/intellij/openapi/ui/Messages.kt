// Stand-in for the host platform: message dialogs; nothing is shown here, each dialog is logged and recorded.
package com.intellij.openapi.ui

import com.intellij.openapi.diagnostic.Logger
import java.util.concurrent.CopyOnWriteArrayList

object Messages {
  /** The (title, message) of each dialog shown, in order. */
  val shown: MutableList<Pair<String, String>> = CopyOnWriteArrayList()

  @JvmStatic
  fun showErrorDialog(message: String, title: String) {
    Logger.getInstance(Messages::class.java).warn("$title: $message")
    shown.add(title to message)
  }
}
