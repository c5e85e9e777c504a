package com.intellij.ide.feedback;

import com.intellij.ui.components.JBTextField;

import javax.swing.JButton;
import javax.swing.JEditorPane;

// Keeps the consent panel's input card (its text, field and send button) in step with the session.
final class InputWatcher implements Listener {
  private final ConsentPanel panel;
  private final JEditorPane text;
  private final JBTextField input;
  private final JButton button;

  InputWatcher(ConsentPanel panel, JEditorPane text, JBTextField input, JButton button) {
    this.panel = panel;
    this.text = text;
    this.input = input;
    this.button = button;
  }
}
