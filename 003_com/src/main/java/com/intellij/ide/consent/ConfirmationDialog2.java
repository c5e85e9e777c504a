package com.intellij.ide.consent;

import com.intellij.ui.components.JBPanel;

import java.awt.BorderLayout;

import javax.swing.JComponent;

// The modal dialog that asks the user to confirm a session's agreements.
final class ConfirmationDialog2 extends com.intellij.openapi.ui.DialogWrapper {
  private final AgreementListener context;

  ConfirmationDialog2(AgreementListener context, char uidChar0, char uidChar1, int uidInt) {
    super(true);
    this.context = context;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JBPanel<>(new BorderLayout());
  }
}
