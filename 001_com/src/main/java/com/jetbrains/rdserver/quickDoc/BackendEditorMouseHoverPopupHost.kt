/*
 * Serves a client's quick documentation and hover tooltip requests for editors in a project
 * session. Both requests take the first documentation target that a registered provider offers at
 * the offset, then block until QuickDocInfoLambda has computed its info. The quick doc session
 * also keeps a pointer to the target, so that link requests made later can reach the target again.
 * Endpoint binding is launched on the UI thread and tied to the service lifetime.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.DocumentationTargetProvider
import com.intellij.platform.backend.presentation.TargetPresentation
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiFile
import com.jetbrains.rd.ide.model.HoverTooltip
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.platform.util.idea.LifetimedService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

internal val logger = logger<BackendEditorMouseHoverPopupHost>()

/** Answers a client's quick documentation and hover requests for its editors in [session]'s project. */
class BackendEditorMouseHoverPopupHost(val session: ClientProjectSession) : LifetimedService() {
  val project: Project get() = session.project

  init {
    // The binder runs on the UI thread and is cancelled when serviceLifetime ends.
    launchOnUi(serviceLifetime) {
      QuickDocEndpointBinder(this@BackendEditorMouseHoverPopupHost).bind()
    }
  }

  // Providers are asked in registration order. Only the first target of the first provider that
  // returns any is used.
  private fun documentationTarget(file: PsiFile, offset: Int): DocumentationTarget? =
    DocumentationTargetProvider.EP_NAME.extensionList.firstNotNullOfOrNull { it.documentationTargets(file, offset).firstOrNull() }

  /** A session on the documentation of the target at [offset]; links in it are followed on request. */
  fun getQuickDocSession(editor: Editor, editorId: TextControlId, offset: Int): QuickDocSession? {
    // A document with no PSI file, or an offset with no target, gives null instead of an empty
    // session.
    val file = PsiDocumentManager.getInstance(project).getPsiFile(editor.document) ?: return null
    val target = documentationTarget(file, offset) ?: return null
    // The pointer, not the target, is kept for link lookups, which run after this call has
    // returned.
    val targetPointer = target.createPointer()
    val info = runBlocking { QuickDocInfoLambda(this@BackendEditorMouseHoverPopupHost, targetPointer, target).run(this) }
    return QuickDocSession(info).apply {
      fetchInfoByLink.set { url -> coroutineScope { QuickDocContextLambda(targetPointer, url, this@BackendEditorMouseHoverPopupHost).run(this) } }
    }
  }

  fun getHoverTooltip(editor: Editor, file: PsiFile, offset: Int): HoverTooltip? {
    val target = documentationTarget(file, offset) ?: return null
    val info = runBlocking { QuickDocInfoLambda(this@BackendEditorMouseHoverPopupHost, target.createPointer(), target).run(this) }
    return HoverTooltip(info)
  }

  suspend fun computeQuickDocElementInfo(scope: CoroutineScope,
                                         targetPointer: Pointer<out DocumentationTarget>,
                                         presentation: TargetPresentation): QuickDocElementInfo? {
    var result = targetPointer.dereference()?.computeDocumentation() ?: return null
    // An async result's supplier can return another async result, so the loop runs until it
    // reaches a concrete result or a null.
    while (result is DocumentationResult.AsyncDocumentation) {
      result = result.supplier() ?: return null
    }
    // The location text comes from the caller's presentation, not from the dereferenced target.
    return QuickDocElementInfo((result as DocumentationResult.Documentation).html, presentation.getLocationText(), null)
  }
}
