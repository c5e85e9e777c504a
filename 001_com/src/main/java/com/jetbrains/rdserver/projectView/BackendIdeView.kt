package com.jetbrains.rdserver.projectView

import com.intellij.ide.IdeView
import com.intellij.psi.PsiFileSystemItem

/** Where a client's action creates new elements: beside the selected files and directories. */
class BackendIdeView(private val items: () -> List<PsiFileSystemItem>?) : IdeView
