// Stand-in for the host platform: annotations that say in which UI place a localized string is shown.
package com.intellij.openapi.util

object NlsContexts {
  @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
  annotation class ConfigurableName
}
