/*
 * Toggles a shared expanded flag on each activated link, shows or hides the description pane to
 * match, then lays out and redraws the panel.
 */
package com.intellij.ide.consent;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

// The "more" link of the subscription tips: activating it shows or hides the description.
final class SubscriptionLinkListener implements HyperlinkListener {
  private final JComponent panel;
  private final AtomicBoolean expanded;
  private final JEditorPane description;

  SubscriptionLinkListener(JComponent panel, AtomicBoolean expanded, JEditorPane description) {
    this.panel = panel;
    this.expanded = expanded;
    this.description = description;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent event) {
    // Hover enter and exit events return here, so only activation toggles the description.
    if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED) return;
    boolean shown = !expanded.get();
    expanded.set(shown);
    description.setVisible(shown);
    // Revalidate lets the layout account for the pane's new visibility before repaint redraws it.
    panel.revalidate();
    panel.repaint();
  }
}
