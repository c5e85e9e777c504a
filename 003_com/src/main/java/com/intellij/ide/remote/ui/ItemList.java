package com.intellij.ide.remote.ui;

import com.intellij.ide.consent.AgreementListener;
import com.intellij.ide.remote.ActionRegistry;
import com.intellij.ui.components.JBList;

import javax.swing.DefaultListModel;

// The list of the session's users (entries) in the user list panel.
final class ItemList extends JBList<ActionRegistry> {
  final AgreementListener context;

  ItemList(char keyHigh, char keyMiddle, DefaultListModel<ActionRegistry> model, AgreementListener context, int keyLow) {
    super(model);
    this.context = context;
  }

  /** Shows the items after the model changed. */
  void refreshItems(char keyHigh, char keyMiddle, int keyLow) {
    revalidate();
    repaint();
  }
}
