/*
 * Checks what the backend action data providers put into a data sink for a project-view selection.
 * answer builds a project session for a controller or a guest, places it and the selected nodes in
 * a DataSnapshot, and lets each registered BackendActionDataProvider write into one shared
 * DataSink. The tests then read keys from that sink. Node values are PSI wrappers of real files
 * created in a temporary directory, so their paths exist on disk.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class BackendProjectViewDataProviderTest {
  /**
   * One project instance is shared by every node and session in the test, so nodes and sessions
   * refer to the same project.
   */
  private val project = Project("/p")

  /**
   * Pairs a PSI value with the file it stands for, because the node's value and its virtual file
   * are given separately.
   */
  private fun node(value: Any, file: VirtualFile?) = object : ProjectViewNode<Any>(project, value) {
    override val virtualFile: VirtualFile? get() = file
  }

  /**
   * isController sets the role of the app session behind the project session, and the nodes go
   * into the selection in the order given.
   */
  private fun answer(isController: Boolean, vararg nodes: ProjectViewNode<*>): DataSink {
    val session = RemoteProjectSessionImpl(RemoteAppSessionImpl(Protocol(), isController), project)
    val snapshot = DataSnapshot(mapOf(BackendDataKeys.PROJECT_SESSION to session,
                                      BackendDataKeys.PROJECT_VIEW_SELECTION to BackendProjectViewSelection(nodes.toList())))
    return DataSink().also { sink -> BackendActionDataProvider.EP_NAME.extensionList.forEach { it.dataSnapshot(sink, snapshot) } }
  }

  @Test
  fun `the controller's selected file is the action's file and copy takes it`(@TempDir dir: Path) {
    val file = VirtualFile(Files.createFile(dir.resolve("a.txt")))
    val sink = answer(true, node(PsiFile(file), file))
    assertEquals(file, sink[CommonDataKeys.VIRTUAL_FILE])
    // performCopy receives an empty DataContext, so the copied element comes from the selection
    // the provider captured when it answered.
    sink[PlatformDataKeys.COPY_PROVIDER]!!.performCopy(DataContext())
    assertEquals(listOf(PsiFile(file)), CopyPasteDelegator.copied)
  }

  @Test
  fun `a guest gets no copy provider, and paste goes into a selected directory, else beside the file`(@TempDir dir: Path) {
    val file = VirtualFile(Files.createFile(dir.resolve("a.txt")))
    val folder = VirtualFile(Files.createDirectory(dir.resolve("d")))
    // A guest, where isController is false, gets no copy provider at all.
    assertNull(answer(false, node(PsiFile(file), file))[PlatformDataKeys.COPY_PROVIDER])
    // When a file and a directory are both selected, the directory becomes the paste target.
    assertEquals(PsiDirectory(folder), answer(true, node(PsiFile(file), file), node(PsiDirectory(folder), folder))[LangDataKeys.PASTE_TARGET_PSI_ELEMENT])
    // When only a file is selected, the target is the directory holding it, which here is the
    // temporary directory itself.
    assertEquals(PsiDirectory(VirtualFile(dir)), answer(true, node(PsiFile(file), file))[LangDataKeys.PASTE_TARGET_PSI_ELEMENT])
  }
}
