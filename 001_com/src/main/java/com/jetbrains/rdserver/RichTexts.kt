package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.ide.model.uiautomation.RichText

/** This text as one run of rich text in [attributes]. */
fun String.toRichText(attributes: SimpleTextAttributes): RichText = RichText(listOf(this to attributes))
