// Stand-in for the host platform: an embedded browser; there is none here, only the panel it would be shown in.
package com.intellij.ui.jcef

import javax.swing.JPanel

class JBCefBrowser {
  class MyPanel : JPanel()
}
