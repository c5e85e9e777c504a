package com.intellij.ide.feedback;

// Told the session's new stage each time it changes.
public interface Callback {
  void onStateChanged(Stage state);
}
