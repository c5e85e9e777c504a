package com.intellij.ide.remote.settings.ui;

// The static guard value the settings panels read before their checks; it is non-zero in a normal run.
final class FlowGuard {

  private static int flag = 1;

  private FlowGuard() {
  }

  static int flag() {
    return flag;
  }
}
