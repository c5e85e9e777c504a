package com.intellij.ide.consent;

// Shows the agreement and consent dialogs a remote session needs.
public interface SessionDialogHost {
  void process(char uidChar0, char uidChar1, AgreementListener context, int uidInt);
}
