/*
 * Each card must be added to the cards panel under a Stage's name, so that a new stage flips the
 * CardLayout to the card named after it.
 */
package com.intellij.ide.feedback;

import java.awt.CardLayout;

import javax.swing.JPanel;

// Shows the consent panel's card of the session's current stage.
final class CardSwitcher implements Listener, Callback {
  private final ConsentPanel panel;
  private final CardLayout layout;
  private final JPanel cards;

  CardSwitcher(ConsentPanel panel, CardLayout layout, JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void onStateChanged(Stage state) {
    // A stage with no card of that name leaves the shown card as it was.
    layout.show(cards, state.name());
  }
}
