package com.intellij.ide.consent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;

// A label with an arrow icon that runs its action when clicked (expands or collapses a section).
public class ArrowLabel extends JLabel {
  private final Runnable action;

  public ArrowLabel(String text, Icon icon, Runnable action) {
    super(text, icon, LEADING);
    this.action = action;
    addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        click();
      }
    });
  }

  public void click() {
    action.run();
  }
}
