// Stand-in for the host platform: the filters that turn stack trace lines into links.
package com.intellij.unscramble

import com.intellij.execution.filters.Filter
import com.intellij.openapi.extensions.ExtensionPointName

object AnalyzeStacktraceUtil {
  @JvmField val EP_NAME: ExtensionPointName<Filter> = ExtensionPointName("com.intellij.analyzeStacktraceFilter")
}
