package com.intellij.ide.feedback;

import com.intellij.ui.components.ActionLink;

// Keeps the consent panel's top-bar link in step with the session.
final class LinkUpdater implements Listener {
  private final ConsentPanel panel;
  private final ActionLink link;

  LinkUpdater(ConsentPanel panel, ActionLink link) {
    this.panel = panel;
    this.link = link;
  }
}
