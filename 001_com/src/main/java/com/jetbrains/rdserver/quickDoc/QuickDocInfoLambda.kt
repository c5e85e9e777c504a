/*
 * Builds documentation element info for a target that is already resolved: it computes the
 * target's presentation, then passes it to the host together with the target pointer and the
 * caller's scope.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import kotlinx.coroutines.CoroutineScope

internal class QuickDocInfoLambda(
  private val host: BackendEditorMouseHoverPopupHost,
  private val targetPointer: Pointer<out DocumentationTarget>,
  private val target: DocumentationTarget,
) {
  suspend fun run(scope: CoroutineScope): QuickDocElementInfo? {
    val presentation = target.computePresentation()
    return host.computeQuickDocElementInfo(scope, targetPointer, presentation)
  }
}
