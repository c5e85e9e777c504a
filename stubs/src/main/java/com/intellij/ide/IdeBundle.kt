// Stand-in for the host platform: the IDE's message bundle; a key is looked up in messages/IdeBundle.properties on the class path, else the key itself is shown.
package com.intellij.ide

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

object IdeBundle {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String {
    val pattern = try {
      ResourceBundle.getBundle("messages.IdeBundle").getString(key)
    } catch (_: MissingResourceException) {
      key
    }
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}
