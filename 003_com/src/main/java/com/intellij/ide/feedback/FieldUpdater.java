package com.intellij.ide.feedback;

import com.intellij.ui.components.JBTextField;

// Keeps the consent panel's input field in step with the session.
final class FieldUpdater implements Listener {
  private final ConsentPanel panel;
  private final JBTextField input;

  FieldUpdater(ConsentPanel panel, JBTextField input) {
    this.panel = panel;
    this.input = input;
  }
}
