package com.intellij.ide.feedback;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;

// Watches the keys typed into the consent panel's input field.
final class FieldKeyListener extends KeyAdapter {
  private final ConsentPanel panel;
  private final JBTextField input;

  FieldKeyListener(ConsentPanel panel, JBTextField input) {
    this.panel = panel;
    this.input = input;
  }
}
