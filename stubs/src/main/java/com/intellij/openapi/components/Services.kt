// Stand-in for the host platform: looks a service up in the registry that the plug-in descriptor fills.
package com.intellij.openapi.components

import com.intellij.openapi.application.ApplicationManager

inline fun <reified T : Any> service(): T = ApplicationManager.getApplication().getService(T::class.java)

inline fun <reified T : Any> com.intellij.openapi.application.Application.service(): T = getService(T::class.java)

inline fun <reified T : Any> ComponentManager.service(): T = getService(T::class.java)
