package com.intellij.ide.feedback;

import com.intellij.ui.components.JBBox;

// Keeps the consent panel's waiting box in step with the session.
final class BoxUpdater implements Listener {
  private final ConsentPanel panel;
  private final JBBox box;

  BoxUpdater(ConsentPanel panel, JBBox box) {
    this.panel = panel;
    this.box = box;
  }
}
