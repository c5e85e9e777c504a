/*
 * Follows a documentation link from a target and builds element info for the place the link leads
 * to.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.impl.InternalLinkResult
import com.intellij.platform.backend.documentation.impl.handleLink
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import kotlinx.coroutines.CoroutineScope

internal class QuickDocLinkLambda(
  private val targetPointer: Pointer<out DocumentationTarget>,
  private val url: String,
  private val host: BackendEditorMouseHoverPopupHost,
) {
  suspend fun run(scope: CoroutineScope): QuickDocElementInfo? {
    // handleLink resolves the url against the target pointer. Any result other than an
    // InternalLinkResult.Request ends in null. Otherwise the request's own target pointer and
    // presentation are sent to the host.
    val request = (handleLink(targetPointer, url) as? InternalLinkResult.Request)?.request ?: return null
    val linkedTargetPointer = request.targetPointer
    val linkedPresentation = request.presentation

    return host.computeQuickDocElementInfo(scope, linkedTargetPointer, linkedPresentation)
  }
}
