// Stand-in for the host platform: the extensions that tell which targets have documentation at a file position.
package com.intellij.platform.backend.documentation

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.psi.PsiFile

interface DocumentationTargetProvider {
  fun documentationTargets(file: PsiFile, offset: Int): List<DocumentationTarget>

  companion object {
    @JvmField
    val EP_NAME: ExtensionPointName<DocumentationTargetProvider> = ExtensionPointName.create("com.intellij.platform.backend.documentation.targetProvider")
  }
}

/** The extensions that resolve a link in a target's documentation. */
interface DocumentationLinkHandler {
  fun resolveLink(target: DocumentationTarget, url: String): LinkResolveResult?

  companion object {
    @JvmField
    val EP_NAME: ExtensionPointName<DocumentationLinkHandler> = ExtensionPointName.create("com.intellij.platform.backend.documentation.linkHandler")
  }
}
