// Stand-in for the host platform: the editor notification banner; only its kinds of status are used here.
package com.intellij.ui;

import javax.swing.JPanel;

public class EditorNotificationPanel extends JPanel {
  private final javax.swing.JLabel label = new javax.swing.JLabel();
  private Runnable closeAction;

  public EditorNotificationPanel() {
  }

  public EditorNotificationPanel(java.awt.Color background) {
    setBackground(background);
    add(label);
  }

  public String getText() {
    return label.getText();
  }

  public void setText(String text) {
    label.setText(text);
  }

  /** What closing the banner does. */
  public void setCloseAction(Runnable action) {
    closeAction = action;
  }

  /** The user closes the banner. */
  public void close() {
    if (closeAction != null) closeAction.run();
  }

  public enum Status {
    Info, Success, Warning, Error, Promo
  }
}
