package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.ide.model.uiautomation.RichText
import java.awt.Color

/** This text as one run of rich text in [attributes]. */
fun String.toRichText(attributes: SimpleTextAttributes): RichText = RichText(listOf(this to attributes))

/** This text as one plain run of rich text in [foreground], or the default colour when null. */
fun String.toRichText(foreground: Color?): RichText = toRichText(SimpleTextAttributes(SimpleTextAttributes.STYLE_PLAIN, foreground))
