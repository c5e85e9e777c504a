// Stand-in for the host platform: following a link in documentation, through the registered link handlers.
package com.intellij.platform.backend.documentation.impl

import com.intellij.model.Pointer
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation

/** A request for the documentation of a target. */
class DocumentationRequest(val targetPointer: Pointer<out DocumentationTarget>, val presentation: TargetPresentation)

sealed class InternalLinkResult {
  class Request(val request: DocumentationRequest) : InternalLinkResult()
  object CannotResolve : InternalLinkResult()
}

/** Resolves links found in a target's documentation to other targets. */
interface DocumentationLinkHandler {
  fun resolveLink(target: DocumentationTarget, url: String): LinkResolveResult?

  companion object {
    val EP_NAME: ExtensionPointName<DocumentationLinkHandler> = ExtensionPointName.create("com.intellij.platform.backend.documentation.linkHandler")
  }
}

/** Follows [url] from the documentation of the target [targetPointer] points to. */
suspend fun handleLink(targetPointer: Pointer<out DocumentationTarget>, url: String): InternalLinkResult {
  val target = targetPointer.dereference() ?: return InternalLinkResult.CannotResolve
  val resolved = DocumentationLinkHandler.EP_NAME.extensionList.firstNotNullOfOrNull { it.resolveLink(target, url) }
                 ?: return InternalLinkResult.CannotResolve
  return InternalLinkResult.Request(DocumentationRequest(resolved.target.createPointer(), resolved.target.computePresentation()))
}
