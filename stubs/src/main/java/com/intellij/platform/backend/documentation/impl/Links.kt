// Stand-in for the host platform: the documentation engine's link following, through the link handler extensions.
package com.intellij.platform.backend.documentation.impl

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationLinkHandler
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.presentation.TargetPresentation

class DocumentationRequest(val targetPointer: Pointer<out DocumentationTarget>, val presentation: TargetPresentation)

sealed class InternalLinkResult {
  object InvalidTarget : InternalLinkResult()

  object CannotResolve : InternalLinkResult()

  class Request(val request: DocumentationRequest) : InternalLinkResult()
}

/** Follows [url] from the documentation of the target that [targetPointer] points at. */
fun handleLink(targetPointer: Pointer<out DocumentationTarget>, url: String): InternalLinkResult {
  val target = targetPointer.dereference() ?: return InternalLinkResult.InvalidTarget
  for (handler in DocumentationLinkHandler.EP_NAME.extensionList) {
    val linked = handler.resolveLink(target, url)?.target ?: continue
    return InternalLinkResult.Request(DocumentationRequest(linked.createPointer(), linked.computePresentation()))
  }
  return InternalLinkResult.CannotResolve
}
