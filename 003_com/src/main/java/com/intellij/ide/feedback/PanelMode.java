package com.intellij.ide.feedback;

// How a consent panel is shown: on the host, it asks for no consent of its own.
public enum PanelMode {
  HOST;

  public String getHeader(long key, String title) {
    return title;
  }

  // The card shown first: the one of the session's current stage.
  public String getInitialCard(long key, CommandContext model) {
    return model.getState((char) (key >>> 48), (char) (key << 16 >>> 48), (int) key).name();
  }
}
