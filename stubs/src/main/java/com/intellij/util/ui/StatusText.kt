// Stand-in for the host platform: a text a component shows in place of its empty content.
package com.intellij.util.ui

open class StatusText {
  var text: String = ""
    private set

  fun setText(text: String): StatusText = apply { this.text = text }
}
