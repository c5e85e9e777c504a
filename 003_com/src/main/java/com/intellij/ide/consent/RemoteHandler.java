package com.intellij.ide.consent;

// Handles a session's consent on a remote machine: there no dialog is shown, the session is notified instead.
final class RemoteHandler implements SessionDialogHost {
  @Override
  public void process(char uidChar0, char uidChar1, AgreementListener context, int uidInt) {
    SessionDialogs.sendNotification(uidChar0, uidChar1, context, uidInt);
  }
}
