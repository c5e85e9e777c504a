// Stand-in for the host platform: a container of services (the application or a project).
package com.intellij.openapi.components

interface ComponentManager {
  fun <T : Any> getService(type: Class<T>): T
}
