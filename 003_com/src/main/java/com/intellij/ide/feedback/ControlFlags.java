package com.intellij.ide.feedback;

// The guard flags that the feedback classes read before they branch; zero unless set.
final class ControlFlags {

  private static int mode;
  private static int active;

  static int mode() {
    return mode;
  }

  static int active() {
    return active;
  }
}
