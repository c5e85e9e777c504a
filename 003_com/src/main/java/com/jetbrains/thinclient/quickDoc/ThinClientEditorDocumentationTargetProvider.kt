package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/**
 * Gives the documentation targets of the project's editors: the host's quick documentation at an editor position.
 * Each new quick-doc session ends the one before it.
 */
internal class ThinClientEditorDocumentationTargetProvider(val project: Project) {
  private var current: LifetimeDefinition? = null

  val nextLifetime: Lifetime
    get() = synchronized(this) {
      current?.terminate()
      LifetimeDefinition().also { current = it }
    }

  fun documentationTarget(editorId: TextControlId, offset: Int): DocumentationTarget = ThinClientDocumentationTarget(this, editorId, offset)
}
