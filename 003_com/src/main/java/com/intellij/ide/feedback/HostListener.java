package com.intellij.ide.feedback;

// Listens to the session for a consent panel shown on the host.
final class HostListener implements Listener {
  private final ConsentPanel panel;

  HostListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
