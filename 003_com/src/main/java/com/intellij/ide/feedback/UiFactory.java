/*
 * Gives the consent panel's controls one look: non-opaque buttons already wired to their action,
 * and text fields of fixed width.
 */
package com.intellij.ide.feedback;

import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;

import java.awt.event.ActionListener;

import javax.swing.JButton;

// Builds the consent panel's buttons and text field.
final class UiFactory {
  private UiFactory() {
  }

  static JButton createButton(long key, String text, ActionListener listener) {
    JButton button = new JButton(text);
    button.addActionListener(listener);
    button.setOpaque(false);
    return button;
  }

  static void setupTextField(JBTextField field) {
    // Twenty columns set the preferred width; the empty border pads 4 top and bottom, 8 left and
    // right.
    field.setColumns(20);
    field.setBorder(JBUI.Borders.empty(4, 8));
  }
}
