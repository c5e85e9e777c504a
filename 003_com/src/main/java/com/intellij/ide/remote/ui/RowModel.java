package com.intellij.ide.remote.ui;

import com.intellij.ide.remote.settings.RemoteSession;

// Builds a row of the remote settings panel for one entry of the session.
final class RowModel {
  final RemoteSession session;

  RowModel(RemoteSession session, long key) {
    this.session = session;
  }
}
