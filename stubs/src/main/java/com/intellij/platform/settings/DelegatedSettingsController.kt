// Stand-in for the host platform: a settings controller to which the reads and writes of settings are delegated.
package com.intellij.platform.settings

interface DelegatedSettingsController {
  fun getItem(key: String): String?

  fun setItem(key: String, value: String?)
}
