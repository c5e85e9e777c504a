package com.intellij.ide.remote.ui;

// A panel with a list whose chosen item the user changes.
interface ListView {
  void onItemChanged(char keyHigh, char keyMiddle, int keyLow);
}
