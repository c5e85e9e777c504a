// Stand-in for the host platform: the editor notification banner; only its kinds of status are used here.
package com.intellij.ui;

import javax.swing.JPanel;

public class EditorNotificationPanel extends JPanel {
  public enum Status {
    Info, Success, Warning, Error, Promo
  }
}
