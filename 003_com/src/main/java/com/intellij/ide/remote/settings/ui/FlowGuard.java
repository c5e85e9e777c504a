package com.intellij.ide.remote.settings.ui;

// The static guard value the settings panels read before their checks.
final class FlowGuard {

  private static int flag;

  private FlowGuard() {
  }

  static int flag() {
    return flag;
  }
}
