// Stand-in for the embedded browser library (org.cef): how a handler answers a page's query.
package org.cef.callback

interface CefQueryCallback {
  fun success(response: String)

  fun failure(errorCode: Int, errorMessage: String)
}
