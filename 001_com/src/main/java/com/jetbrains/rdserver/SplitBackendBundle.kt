package com.jetbrains.rdserver

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** The host's messages (resource bundle messages.SplitBackendBundle); a key the bundle lacks stands for itself. */
object SplitBackendBundle {
  private const val BUNDLE = "messages.SplitBackendBundle"

  @JvmStatic
  fun message(key: String, vararg params: Any?): String {
    val pattern = try {
      ResourceBundle.getBundle(BUNDLE).getString(key)
    }
    catch (_: MissingResourceException) {
      key
    }
    return MessageFormat.format(pattern, *params)
  }
}
