package com.intellij.ide.remote.ui;

import javax.swing.JPanel;

// Base of the settings panels: holds the settings model and lays itself out on request.
abstract class Checks<S> extends JPanel {

  private static int primaryFlag;
  private static int secondaryFlag;

  final S settings;

  Checks(char keyHigh, S settings, char keyMiddle, int keyLow) {
    this.settings = settings;
  }

  abstract void initLayout(char keyHigh, char keyMiddle, int keyLow);

  static int primaryFlag() {
    return primaryFlag;
  }

  static int secondaryFlag() {
    return secondaryFlag;
  }
}
