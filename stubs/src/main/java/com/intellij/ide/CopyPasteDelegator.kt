// Stand-in for the host platform: copy, cut, paste and delete of the elements selected in a view; copy puts the selected elements on a clipboard.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFileSystemItem
import javax.swing.JComponent

interface CopyProvider {
  fun performCopy(dataContext: DataContext)
}

interface CutProvider

interface PasteProvider

interface DeleteProvider

/** Where new elements are created in a view. */
interface IdeView

open class CopyPasteDelegator(val project: Project, val component: JComponent) {
  val copyProvider: CopyProvider = object : CopyProvider {
    override fun performCopy(dataContext: DataContext) {
      copied = getSelectedElements(dataContext).toList()
    }
  }

  val cutProvider: CutProvider = object : CutProvider {}

  val pasteProvider: PasteProvider = object : PasteProvider {}

  protected open fun getSelectedElements(dataContext: DataContext): Array<PsiFileSystemItem> = emptyArray()

  companion object {
    /** The elements last copied (the clipboard). */
    @Volatile
    var copied: List<PsiFileSystemItem> = emptyList()
      private set
  }
}
