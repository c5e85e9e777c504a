package com.intellij.ide.feedback;

import javax.swing.JButton;

// A sign-in provider's button on the consent panel, showing the provider's icon.
final class IconButton extends JButton {
  private final ConsentPanel panel;

  IconButton(ConsentPanel panel) {
    this.panel = panel;
  }
}
