// Stand-in for the host platform: the application manager's extras; an integration test run sets -Didea.is.integration.test=true.
package com.intellij.openapi.application.ex

object ApplicationManagerEx {
  @JvmStatic
  fun isInIntegrationTest(): Boolean = System.getProperty("idea.is.integration.test").toBoolean()
}
