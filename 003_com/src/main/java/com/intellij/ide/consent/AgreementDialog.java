/*
 * Builds a dialog wrapper whose centre is an empty border-layout panel, keeping the given
 * agreement listener in a field.
 */
package com.intellij.ide.consent;

import com.intellij.ui.components.JBPanel;

import java.awt.BorderLayout;

import javax.swing.JComponent;

// The dialog that lists the agreements of a session.
final class AgreementDialog extends com.intellij.openapi.ui.DialogWrapper {
  private final AgreementListener context;

  AgreementDialog(char uidChar0, char uidChar1, int uidInt, AgreementListener context) {
    super(true);
    this.context = context;
    // init builds the content by calling createCenterPanel, so it runs after the field is set.
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JBPanel<>(new BorderLayout());
  }
}
