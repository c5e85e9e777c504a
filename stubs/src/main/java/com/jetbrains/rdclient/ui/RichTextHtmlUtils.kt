// Stand-in for the host platform: turns the host's rich text into the client's HTML; the stand-in's host sends plain HTML.
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  @JvmStatic
  fun highlightAttributedParts(html: String): String? = html.takeIf { it.isNotBlank() }
}
