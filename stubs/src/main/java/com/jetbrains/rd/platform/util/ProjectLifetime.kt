// Stand-in for the host platform: the lifetime of an open project.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.ConcurrentHashMap

private val projectLifetimes = ConcurrentHashMap<Project, LifetimeDefinition>()

val Project.lifetime: Lifetime get() = projectLifetimes.computeIfAbsent(this) { LifetimeDefinition() }
