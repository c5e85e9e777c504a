/*
 * A link activation inside a section becomes a click on the arrow labels found by a depth-first
 * search of the panel's component tree.
 */
package com.intellij.ide.remote.settings.ui;

import com.intellij.ide.consent.ArrowLabel;

import java.awt.Component;
import java.awt.Container;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

// The link beside a section's arrow: activating it clicks the arrow, which expands or collapses the section.
final class PanelHyperlinkListener implements HyperlinkListener {
  private final Listener panel;

  PanelHyperlinkListener(Listener panel) {
    this.panel = panel;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent event) {
    // Hover enter and exit events are ignored; only activation clicks.
    if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED) return;
    clickArrow(panel);
  }

  private static void clickArrow(Container container) {
    for (Component component : container.getComponents()) {
      // Every ArrowLabel in the tree is clicked, not just the first, so two arrows both toggle;
      // the search never descends into an arrow's own children.
      if (component instanceof ArrowLabel arrow) arrow.click();
      else if (component instanceof Container inner) clickArrow(inner);
    }
  }
}
