/*
 * Theme-aware secondary text colour, falling back to gray when the theme lacks
 * Label.infoForeground.
 */
package com.intellij.ide.feedback;

import com.intellij.ui.JBColor;

import java.awt.Color;

// The consent panel's colours.
final class UiColors {
  static final Color SECONDARY_TEXT = JBColor.namedColor("Label.infoForeground", Color.GRAY);

  private UiColors() {
  }
}
