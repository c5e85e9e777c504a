// Stand-in for the host platform: message dialogs; nothing is shown here, each dialog is logged and recorded.
package com.intellij.openapi.ui

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

object Messages {
  /** The (title, message) of each dialog shown, in order. */
  val shown: MutableList<Pair<String, String>> = CopyOnWriteArrayList()

  const val YES = 0
  const val NO = 1

  /** Asks a question; no one answers in this run, so the answer is [NO]. */
  @JvmStatic
  fun showYesNoDialog(project: Project?, message: String, title: String): Int {
    shown.add(title to message)
    return NO
  }

  @JvmStatic
  fun showInfoMessage(project: Project?, message: String, title: String) {
    Logger.getInstance(Messages::class.java).info("$title: $message")
    shown.add(title to message)
  }

  @JvmStatic
  fun showErrorDialog(message: String, title: String) {
    Logger.getInstance(Messages::class.java).warn("$title: $message")
    shown.add(title to message)
  }
}
