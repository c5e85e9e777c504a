package com.intellij.ide.feedback;

// How a consent panel is shown: on the host, it asks for no consent of its own.
public enum PanelMode {
  HOST;

  public String getHeader(long key, String title) {
    return title;
  }

  // The card shown first: the one of the session's current stage.
  public String getInitialCard(long key, CommandContext model) {
    long stateKey = key ^ 0x2c1e4ab1L;
    return model.getState((char) (stateKey >>> 48), (char) (stateKey << 16 >>> 48), (int) stateKey).name();
  }
}
