/*
 * Expects listing the registered rpcInterceptor extensions to fail with a LinkageError, raised
 * when a class behind that extension point cannot load.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.idea.PluginXml
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ClientCausalityRequestInterceptorTest {
  @Test
  fun `the registered request interceptor stops where it loads its emptied string table`() {
    assertThrows<LinkageError> { PluginXml.extensions("rpcInterceptor") }
  }
}
