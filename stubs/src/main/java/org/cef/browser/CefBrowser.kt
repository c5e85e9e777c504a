// Stand-in for the embedded browser library (org.cef): a browser, its frames and its message router. No browser is embedded here.
package org.cef.browser

import org.cef.handler.CefMessageRouterHandler

interface CefBrowser {
  val identifier: Int
}

interface CefFrame

abstract class CefMessageRouter(config: CefMessageRouterConfig?) {
  class CefMessageRouterConfig

  abstract fun dispose()

  abstract fun addHandler(handler: CefMessageRouterHandler, first: Boolean): Boolean

  abstract fun removeHandler(handler: CefMessageRouterHandler): Boolean

  abstract fun cancelPending(browser: CefBrowser?, handler: CefMessageRouterHandler?)
}
