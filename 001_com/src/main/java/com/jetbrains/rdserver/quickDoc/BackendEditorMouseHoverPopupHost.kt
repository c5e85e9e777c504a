package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import kotlinx.coroutines.CoroutineScope

/** Answers a client's quick documentation requests in its project session. */
internal class BackendEditorMouseHoverPopupHost(val session: ClientProjectSession) {
  val project get() = session.project

  /** What the client is told of the target [targetPointer] points to: its documentation and where it is; null once it is gone. */
  suspend fun computeQuickDocElementInfo(scope: CoroutineScope, targetPointer: Pointer<out DocumentationTarget>,
                                         presentation: TargetPresentation): QuickDocElementInfo? {
    val target = targetPointer.dereference() ?: return null
    var result = target.computeDocumentation()
    while (result is DocumentationResult.AsyncDocumentation) result = result.supplier()
    return QuickDocElementInfo((result as? DocumentationResult.Documentation)?.html, presentation.getLocationText(), null)
  }
}
