// Stand-in for the host platform: the program structure interface's files and directories, over virtual files.
package com.intellij.psi

import com.intellij.openapi.vfs.VirtualFile

interface PsiElement {
  val containingFile: PsiFile?
}

interface PsiFileSystemItem : PsiElement {
  val virtualFile: VirtualFile
}

open class PsiFile(override val virtualFile: VirtualFile) : PsiFileSystemItem {
  override val containingFile: PsiFile get() = this

  val containingDirectory: PsiDirectory? get() = virtualFile.parent?.let(::PsiDirectory)

  /** Whether the file is still there. */
  val isValid: Boolean get() = java.nio.file.Files.exists(virtualFile.path)

  override fun equals(other: Any?): Boolean = other is PsiFile && other.virtualFile == virtualFile

  override fun hashCode(): Int = virtualFile.hashCode()
}

open class PsiDirectory(override val virtualFile: VirtualFile) : PsiFileSystemItem {
  override val containingFile: PsiFile? get() = null

  override fun equals(other: Any?): Boolean = other is PsiDirectory && other.virtualFile == virtualFile

  override fun hashCode(): Int = virtualFile.hashCode()
}
