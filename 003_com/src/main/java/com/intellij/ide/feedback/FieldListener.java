/*
 * Keeps the consent panel and its input field so it can be registered on the field's document; all
 * three callbacks have empty bodies, so edits cause no work here.
 */
package com.intellij.ide.feedback;

import com.intellij.ui.components.JBTextField;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

// Watches the text of the consent panel's input field.
final class FieldListener implements DocumentListener {
  private final ConsentPanel panel;
  private final JBTextField input;

  FieldListener(ConsentPanel panel, JBTextField input) {
    this.panel = panel;
    this.input = input;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
  }

  /**
   * Swing fires this for attribute changes, not for typed text.
   */
  @Override
  public void changedUpdate(DocumentEvent e) {
  }
}
