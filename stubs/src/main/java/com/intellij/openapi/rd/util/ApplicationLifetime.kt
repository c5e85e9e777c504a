// Stand-in for the host platform: the lifetime of the application; the stand-in application lives as long as the process.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.Application
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

private val applicationLifetime = LifetimeDefinition()

val Application.lifetime: Lifetime get() = applicationLifetime
