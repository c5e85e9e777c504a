package com.intellij.ide.feedback;

// The consent panel's own listener on its session.
final class ConsentCallback implements Listener {
  private final ConsentPanel panel;

  ConsentCallback(ConsentPanel panel) {
    this.panel = panel;
  }
}
