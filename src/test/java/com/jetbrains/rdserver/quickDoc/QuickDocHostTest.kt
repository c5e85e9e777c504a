/*
 * Tests the backend quick documentation host against a small documentation model built inside the
 * test. words finds the \w+ word that covers an offset in the file's text and wraps it in a Word
 * target. links resolves "see:" URLs to another Word in the same file. The second test registers
 * both as extensions, asks BackendEditorMouseHoverPopupHost for a session at an editor offset and
 * follows links through fetchInfoByLink. The first test pins that the client-started session
 * request and the endpoint binder both throw.
 */
package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationLinkHandler
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.DocumentationTargetProvider
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.intellij.psi.PsiFile
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import java.awt.Color
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.Icon
import javax.swing.SwingUtilities
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

class QuickDocHostTest {
  /** A word of the file, documented as "<b>word</b>", located in the file; a link "see:X" leads to the word X. */
  private class Word(val file: PsiFile, val word: String) : DocumentationTarget, Pointer<Word> {
    /**
     * The target serves as its own pointer, so dereference always hands back this same instance.
     */
    override fun createPointer(): Pointer<out DocumentationTarget> = this
    override fun dereference(): Word = this
    /**
     * The result is asynchronous, and the expected "<b>run</b>" in the second test shows that the
     * host waits for it before it builds the initial info.
     */
    override fun computeDocumentation(): DocumentationResult = DocumentationResult.asyncDocumentation { DocumentationResult.documentation("<b>$word</b>") }
    override fun computePresentation(): TargetPresentation = object : TargetPresentation {
      override fun getBackgroundColor(): Color? = null
      override fun getIcon(): Icon? = null
      override fun getPresentableText(): String = word
      override fun getPresentableTextAttributes(): TextAttributes? = null
      override fun getContainerText(): String? = null
      override fun getContainerTextAttributes(): TextAttributes? = null
      // Only the file name becomes the location text, for example Main.kt, which the expected
      // QuickDocElementInfo values carry.
      override fun getLocationText(): String = file.virtualFile.path.fileName.toString()
      override fun getLocationIcon(): Icon? = null
    }
  }

  private val words = object : DocumentationTargetProvider {
    override fun documentationTargets(file: PsiFile, offset: Int): List<DocumentationTarget> {
      // The file is read from disk again on every call, so the text always matches what the test
      // wrote.
      val text = Files.readString(file.virtualFile.path)
      // Picks the first \w+ match whose range contains the offset. For "fun run() = start()",
      // offset 5 lies in run, whose range is 4..6, so run is the word chosen. An offset on a space
      // or a bracket matches no word and gives an empty list.
      val word = Regex("\\w+").findAll(text).firstOrNull { offset in it.range }?.value ?: return emptyList()
      return listOf(Word(file, word))
    }
  }

  private val links = object : DocumentationLinkHandler {
    // removePrefix returns the URL unchanged when it lacks the prefix, so takeIf keeps only URLs
    // that had it. "see:start" becomes Word(file, "start"), and any other URL becomes null. The
    // cast expects targets that words produced.
    override fun resolveLink(target: DocumentationTarget, url: String): LinkResolveResult? =
      url.removePrefix("see:").takeIf { it != url }?.let { LinkResolveResult.resolvedTarget(Word((target as Word).file, it)) }
  }

  private val protocol = Protocol()
  /**
   * isController is false, so this is a guest session on a fresh protocol, and both tests share
   * it.
   */
  private val session = RemoteProjectSessionImpl(RemoteAppSessionImpl(protocol, isController = false), Project("/tmp/p"))

  private fun editorOf(file: Path): Editor = object : Editor {
    // The editor exposes only the document that FileDocumentManager holds for the file.
    override val document: Document = FileDocumentManager.getInstance().getDocument(file)
  }

  @Test
  fun `the client's quick doc requests stop where the endpoint binder loads its emptied string table`() {
    session.service<BackendEditorMouseHoverPopupHost>()
    // Creating the service first and then running an empty invokeAndWait lets anything the host
    // queued on the Swing thread run before the request is sent.
    SwingUtilities.invokeAndWait {}
    val request = SessionRequest(TextControlId("editor-1"), 0)
    assertThrows<IllegalStateException> { runBlocking { protocol.quickDocHostModel.startQuickDocSession.startSuspending(request) } }
    // LinkageError covers both ExceptionInInitializerError on the class's first load and
    // NoClassDefFoundError on later loads.
    assertThrows<LinkageError> { QuickDocEndpointBinder(session.service()) }
  }

  @Test
  fun `the documentation at an editor position comes with its location, and links lead to the linked target's`(@TempDir dir: Path) {
    val file = Files.writeString(dir.resolve("Main.kt"), "fun run() = start()\n")
    DocumentationTargetProvider.EP_NAME.registerExtension(words)
    DocumentationLinkHandler.EP_NAME.registerExtension(links)
    try {
      // Offset 5 falls inside run, so the session's initial info documents run.
      val docSession = session.service<BackendEditorMouseHoverPopupHost>().getQuickDocSession(editorOf(file), TextControlId("editor-1"), 5)!!
      assertEquals(QuickDocElementInfo("<b>run</b>", "Main.kt", null), docSession.initialInfo)
      // The link resolves against the current target's file, so it gives start's documentation
      // with the same location.
      assertEquals(QuickDocElementInfo("<b>start</b>", "Main.kt", null), runBlocking { docSession.fetchInfoByLink.startSuspending("see:start") })
      // A URL without the see: prefix resolves to nothing, and the session answers null.
      assertNull(runBlocking { docSession.fetchInfoByLink.startSuspending("https://example.org") })
    }
    finally {
      // Unregistering in finally keeps these extensions out of other tests, even when an assertion
      // fails.
      DocumentationTargetProvider.EP_NAME.unregisterExtension(words)
      DocumentationLinkHandler.EP_NAME.unregisterExtension(links)
    }
  }
}
