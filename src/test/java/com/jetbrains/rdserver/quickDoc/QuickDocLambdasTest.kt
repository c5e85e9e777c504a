package com.jetbrains.rdserver.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.documentation.impl.DocumentationLinkHandler
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class QuickDocLambdasTest {
  private class Target(val name: String, val location: String) : DocumentationTarget, Pointer<Target>, TargetPresentation {
    override fun createPointer() = this
    override fun dereference() = this
    override fun computePresentation() = this
    override fun computeDocumentation() = DocumentationResult.asyncDocumentation { DocumentationResult.documentation("<b>$name</b>") }
    override fun getBackgroundColor() = null
    override fun getIcon() = null
    override fun getPresentableText() = name
    override fun getPresentableTextAttributes() = null
    override fun getContainerText() = null
    override fun getContainerTextAttributes() = null
    override fun getLocationText() = location
    override fun getLocationIcon() = null
  }

  private val list = Target("List", "java.util")
  private val links = object : DocumentationLinkHandler {
    override fun resolveLink(target: DocumentationTarget, url: String) = if (url == "psi_element://List") LinkResolveResult.resolvedTarget(list) else null
  }.also { DocumentationLinkHandler.EP_NAME.registerExtension(it) }

  private val host = BackendEditorMouseHoverPopupHost(object : ClientProjectSession {
    override val project = Project("docs")
    override val appSession: ClientAppSession get() = error("not asked")
    override val isDisposed = false
  })

  @AfterEach
  fun unregister() = DocumentationLinkHandler.EP_NAME.unregisterExtension(links)

  @Test
  fun `a client's link in the documentation answers with the linked target's documentation and location`() = runBlocking {
    val map = Target("Map", "java.util")
    assertEquals(QuickDocElementInfo("<b>List</b>", "java.util", null), QuickDocContextLambda(map, "psi_element://List", host).run(this))
    assertEquals(QuickDocElementInfo("<b>Map</b>", "java.util", null), QuickDocInfoLambda(host, map, map).run(this))
  }

  @Test
  fun `a link no handler resolves answers nothing`() = runBlocking {
    assertNull(QuickDocLinkLambda(list, "https://example.org", host).run(this))
  }
}
