package com.intellij.ide.consent;

// The static guard values the consent dialogs read before their checks; zero in a normal run.
final class ControlFlags {

  private static int primary;
  private static int secondary;

  private ControlFlags() {
  }

  static int primary() {
    return primary;
  }

  static int secondary() {
    return secondary;
  }
}
