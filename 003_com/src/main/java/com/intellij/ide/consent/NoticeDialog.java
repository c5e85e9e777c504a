package com.intellij.ide.consent;

import javax.swing.JComponent;
import javax.swing.JLabel;

// Tells the user a notice about the session's agreements.
final class NoticeDialog extends com.intellij.openapi.ui.DialogWrapper {
  private final String message;

  NoticeDialog(long key, String message) {
    super(true);
    this.message = message;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(message);
  }
}
