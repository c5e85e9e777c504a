/*
 * Shows quick documentation in a thin client by asking the host, through the protocol model, to
 * start a quick-doc session at an editor offset and then rendering the HTML of the element info it
 * returns. A target either receives a lifetime, session and element info at construction (as link
 * resolution does) or starts its own session lazily on first need. The lazily started session's
 * initial info is stored so the presentation can show its location afterwards. The target serves
 * as its own pointer.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import java.awt.Color
import javax.swing.Icon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class ThinClientDocumentationTarget(private val provider: ThinClientEditorDocumentationTargetProvider,
                                             private val editorId: TextControlId,
                                             private val offset: Int,
                                             private val initialLifetime: Lifetime? = null,
                                             private val initialSession: QuickDocSession? = null,
                                             private val initialElementInfo: QuickDocElementInfo? = null) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {

  /**
   * Runs the lazy session request off the calling thread on the IO dispatcher.
   */
  private val scope = CoroutineScope(Dispatchers.IO)
  /**
   * Lazy, and read only through getLifetime when no initial lifetime was passed, so such targets
   * never take a lifetime from the provider.
   */
  private val newLifetime by lazy { provider.nextLifetime }
  // Started on first await; remembers the session's initial info for the presentation.
  private val quickDocSessionAsync = scope.async(start = CoroutineStart.LAZY) {
    val sessionRequest = SessionRequest(editorId, offset)
    val result = provider.project.frontendProjectSession.protocolModel.quickDocHostModel.startQuickDocSession.startSuspending(getLifetime(), sessionRequest)
    // Written before the deferred completes, so presentation reads made earlier see null; a null
    // result leaves it null.
    computedQuickDocInfo = result?.initialInfo
    result
  }
  private var computedQuickDocInfo: QuickDocElementInfo? = null

  /**
   * Returning itself keeps the same instance, and with it any cached session, across pointer round
   * trips.
   */
  override fun createPointer(): Pointer<out DocumentationTarget> {
    return this
  }

  override fun dereference(): ThinClientDocumentationTarget {
    return this
  }

  fun getLifetime(): Lifetime = initialLifetime ?: newLifetime

  /**
   * A dead lifetime wins over everything, even a session passed in. Otherwise the passed session
   * is used, or the deferred is awaited. The first await starts the request, and later calls share
   * its result.
   */
  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    return when {
      getLifetime().isNotAlive -> null
      initialSession != null -> initialSession
      else -> quickDocSessionAsync.await()
    }
  }

  /**
   * Passed element info takes priority, so a target built by resolveLink shows the fetched link
   * info rather than the session's initial info.
   */
  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    return when {
      initialElementInfo != null -> initialElementInfo
      else -> {
        tryGetOrCreateQuickDocSession()?.initialInfo
      }
    }
  }

  override fun computePresentation(): TargetPresentation {
    return object : TargetPresentation {
      override fun getBackgroundColor(): Color? {
        return null
      }

      override fun getIcon(): Icon? {
        return null
      }

      override fun getPresentableText(): String {
        return PlatformFrontendSplitBundle.message("")
      }

      override fun getPresentableTextAttributes(): TextAttributes? {
        return null
      }

      override fun getContainerText(): String? {
        return null
      }

      override fun getContainerTextAttributes(): TextAttributes? {
        return null
      }

      override fun getLocationText(): String? {
        // Falls back to computed info only once the lazy session has returned, so the location may
        // be null early on.
        return (initialElementInfo ?: computedQuickDocInfo)?.locationText
      }

      override fun getLocationIcon(): Icon? {
        return ((initialElementInfo ?: computedQuickDocInfo) ?: return null).locationIcon?.fromModel()
      }
    }
  }

  override fun computeDocumentation(): DocumentationResult {
    return DocumentationResult.asyncDocumentation {
      // Each null step ends with null documentation: no info, no description HTML, or nothing
      // produced by highlighting.
      val quickDocElementInfo = tryGetOrCreateQuickDocElementInfo() ?: return@asyncDocumentation null
      val html = quickDocElementInfo.descriptionHtml ?: return@asyncDocumentation null
      val content = RichTextHtmlUtils.highlightAttributedParts(html) ?: return@asyncDocumentation null
      DocumentationResult.documentation(content)
    }
  }

  /**
   * Fetches element info for the link inside the current session and lifetime, and returns a new
   * target that reuses both instead of starting another session.
   */
  suspend fun resolveLink(url: String): LinkResolveResult? {
    val session = tryGetOrCreateQuickDocSession() ?: return null
    val elementInfo = session.fetchInfoByLink.startSuspending(getLifetime(), url)
    return LinkResolveResult.resolvedTarget(ThinClientDocumentationTarget(provider, editorId, offset, getLifetime(), session, elementInfo))
  }
}
