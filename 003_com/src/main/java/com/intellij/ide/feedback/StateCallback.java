package com.intellij.ide.feedback;

// Listens to the session for the consent panel as a whole.
final class StateCallback implements Listener {
  private final ConsentPanel panel;

  StateCallback(ConsentPanel panel) {
    this.panel = panel;
  }
}
