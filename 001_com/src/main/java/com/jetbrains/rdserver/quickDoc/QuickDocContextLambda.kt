/*
 * Runs the link-following lookup with the current client's ClientId put into the coroutine
 * context, and returns whatever element info QuickDocLinkLambda produces.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class QuickDocContextLambda(
  private val targetPointer: Pointer<out DocumentationTarget>,
  private val url: String,
  private val host: BackendEditorMouseHoverPopupHost,
) {
  suspend fun run(scope: CoroutineScope): QuickDocElementInfo? {
    // ClientId.current is read when run is called, so the calling client's identity carries into
    // the link handling.
    return withContext(ClientId.current.asContextElement()) {
      QuickDocLinkLambda(targetPointer, url, host).run(this)
    }
  }
}
