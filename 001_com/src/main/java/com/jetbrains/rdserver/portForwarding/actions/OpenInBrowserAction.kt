/*
 * Opens a forwarded port on localhost in the browser, using its counterpart port when one is set
 * and its target port otherwise.
 */
package com.jetbrains.rdserver.portForwarding.actions

import com.intellij.ide.BrowserUtil
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort

internal object OpenInBrowserAction {
  fun openInBrowser(port: ForwardedPort) {
    BrowserUtil.browse("http://localhost:" + (port.counterpartPortNumber ?: port.targetPortNumber))
  }
}
