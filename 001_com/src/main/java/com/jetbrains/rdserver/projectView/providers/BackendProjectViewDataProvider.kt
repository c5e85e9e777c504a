/*
 * Publishes action data for one client session's project-view selection into a DataSink, so that
 * backend actions can read the selected nodes, files, PSI elements and modules, and get copy, cut,
 * paste and delete providers. dataSnapshot reads the session and the selection from the snapshot
 * and keeps only ProjectViewNode entries. It then sets some keys directly and others as lazy
 * suppliers, all derived from that one list. The private helpers turn nodes into PsiFileSystemItem
 * objects, choose a paste target and pick a delete provider. Clipboard and delete providers are
 * set only when the client has file write access.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.DeleteProvider
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.ProjectRootsUtil
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.ModuleGrouper
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.module.UnloadedModuleDescription
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ui.configuration.actions.ModuleDeleteProvider
import com.intellij.pom.Navigatable
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView
import javax.swing.JPanel

class BackendProjectViewDataProvider : BackendActionDataProvider {

  override fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot) {
    // If either the session or the selection is missing, no key is set at all.
    val session = snapshot[BackendDataKeys.PROJECT_SESSION] ?: return
    val selectedData: BackendProjectViewSelection = snapshot[BackendDataKeys.PROJECT_VIEW_SELECTION] ?: return

    // takeIf turns an empty selection into null, so the derived keys report null instead of empty
    // arrays.
    val selection: List<ProjectViewNode<*>>? =
      selectedData.getNodes(session).filterIsInstance<ProjectViewNode<*>>().takeIf { it.isNotEmpty() }

    // The panel is a fresh, unattached JPanel; the delegator reads its selected elements from this
    // node list, not from the component.
    val psiCopyPasteDelegator: CopyPasteDelegator? = DataSnapshotDelegator(
      selection,
      this@BackendProjectViewDataProvider,
      session.project,
      JPanel()
    )

    sink.set(LangDataKeys.IDE_VIEW, BackendIdeView { psiItems(selection) })

    // The getter runs right away inside withCheckingPermissions, so write access is checked once,
    // when the snapshot is built, not when a provider is used.
    sink.set(PlatformDataKeys.COPY_PROVIDER,
             withCheckingPermissions(session) { psiCopyPasteDelegator?.copyProvider })
    sink.set(PlatformDataKeys.CUT_PROVIDER,
             withCheckingPermissions(session) { psiCopyPasteDelegator?.cutProvider })
    sink.set(PlatformDataKeys.PASTE_PROVIDER,
             withCheckingPermissions(session) { psiCopyPasteDelegator?.pasteProvider })
    sink.set(PlatformDataKeys.DELETE_ELEMENT_PROVIDER,
             withCheckingPermissions(session) { deleteProviderFor(session, selection) })

    // singleOrNull yields null as soon as two or more nodes are selected.
    sink.set(PlatformCoreDataKeys.SELECTED_ITEM, selection?.singleOrNull())
    sink.set(PlatformCoreDataKeys.SELECTED_ITEMS,
             selection?.toTypedArray())

    sink.lazy(CommonDataKeys.NAVIGATABLE_ARRAY) {
      selection?.toTypedArray<Navigatable>()
    }

    sink.lazy(PlatformDataKeys.VIRTUAL_FILE_ARRAY) {
      psiItems(selection)?.map { it.virtualFile }?.toTypedArray()
    }

    sink.lazy(CommonDataKeys.VIRTUAL_FILE) {
      // This takes the first resolvable item: for a directory node followed by a file node, it
      // gives the directory's virtual file.
      psiItems(selection)?.firstOrNull()?.virtualFile
    }

    sink.lazy(LangDataKeys.PSI_ELEMENT_ARRAY) {
      selection?.mapNotNull { it.value as? PsiElement }?.toTypedArray()
    }

    sink.lazy(LangDataKeys.PSI_ELEMENT) {
      // Nodes whose value is not a PsiElement are skipped, so this is the first node that carries
      // a PSI value.
      selection?.firstNotNullOfOrNull { it.value as? PsiElement }
    }

    sink.lazy(LangDataKeys.PASTE_TARGET_PSI_ELEMENT) { pasteTarget(selection) }

    sink.lazy(PlatformCoreDataKeys.MODULE) {
      // Items with no module are dropped before distinct, so a module file plus a file outside any
      // module still yields that module; two different modules yield null.
      psiItems(selection)
        ?.mapNotNull { ModuleUtilCore.findModuleForPsiElement(it) }
        ?.distinct()
        ?.singleOrNull()
    }

    // MODULE_CONTEXT is reset to null first and then provided lazily.
    sink.lazyNull(LangDataKeys.MODULE_CONTEXT)
    sink.lazy(LangDataKeys.MODULE_CONTEXT) {
      selection?.singleOrNull()?.let { moduleContext(session.project, it.value) }
    }
    sink.lazy(LangDataKeys.MODULE_CONTEXT_ARRAY) {
      // With no selection, an empty array is passed, so the result is built from no elements.
      moduleContexts(session.project, selection?.mapNotNull { it.value }?.toTypedArray() ?: arrayOf()).toTypedArray()
    }

    sink.lazy(ModuleGroup.ARRAY_DATA_KEY) {
      // This lists every module of the project as its own group and does not depend on the
      // selection.
      ModuleGrouper.instanceFor(session.project).allModules.map { ModuleGroup(listOf(it.moduleFilePath)) }.toTypedArray()
    }
  }

  /**
   * Without write access the getter is never invoked and the key is set to null.
   */
  private fun <T> withCheckingPermissions(session: ClientProjectSession, getter: () -> T?): T? =
    if (ClientPermissionManager.getInstance(session).hasFileWriteAccess()) getter() else null

  /**
   * Only directories are checked; each one that is the content root of an unloaded module adds
   * that module's description.
   */
  private fun getUnloadedModules(
    project: Project,
    psiItems: List<PsiFileSystemItem>
  ): List<UnloadedModuleDescription> = psiItems.filterIsInstance<PsiDirectory>().mapNotNull { element ->
    ProjectRootsUtil.findUnloadedModuleByContentRoot(element.virtualFile, project)?.let {
      ModuleManager.getInstance(project).getUnloadedModuleDescription(it)
    }
  }

  /**
   * Order matters: a file-system value is used as is, and any other PSI value gives its containing
   * file, even when that is null, without falling through. Only nodes with no PSI value are
   * resolved through their virtual file.
   */
  private fun findPsiFileSystemItem(node: AbstractTreeNode<*>): PsiFileSystemItem? {
    (node.value as? PsiFileSystemItem)?.let { return it }
    (node.value as? PsiElement)?.let { return it.containingFile }
    return (node as? ProjectViewNode<*>)?.virtualFile?.let { file ->
      PsiUtilCore.findFileSystemItem(node.project, file)
    }
  }

  internal fun psiItems(selectedData: List<ProjectViewNode<*>>?): List<PsiFileSystemItem>? {
    // Nodes that cannot be resolved are dropped, and an all-unresolved selection becomes null.
    return selectedData?.mapNotNull { findPsiFileSystemItem(it) }?.takeIf { it.isNotEmpty() }
  }

  private fun pasteTarget(selection: List<ProjectViewNode<*>>?): PsiElement? {
    val psiElements = psiItems(selection)
    // A directory wins over files: for the selection [File A, Dir B] the target is B. With only
    // files, it is the containing directory of the first file that has one.
    val dir = psiElements?.filterIsInstance<PsiDirectory>()?.firstOrNull()
    if (dir != null) {
      return dir
    }
    return psiElements?.firstNotNullOfOrNull { (it as? PsiFile)?.containingDirectory }
  }

  /**
   * The module delete provider is chosen when any selected item has a module context or is the
   * content root of an unloaded module; otherwise the backend element delete provider is used.
   */
  private fun deleteProviderFor(session: ClientProjectSession, selection: List<ProjectViewNode<*>>?): DeleteProvider {
    val psiElements = psiItems(selection) ?: emptyList()
    val moduleContexts = moduleContexts(session.project, psiElements.toTypedArray())
    val unloadedModules = getUnloadedModules(session.project, psiElements)
    return if (moduleContexts.isEmpty() && unloadedModules.isEmpty()) {
      BackendProjectViewDeleteElementProvider
    } else ModuleDeleteProvider.getInstance()
  }
}
