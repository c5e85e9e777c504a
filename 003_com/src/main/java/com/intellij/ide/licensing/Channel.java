package com.intellij.ide.licensing;

// The licence the account support hands out; it also holds the static switch the account support flips.
public interface Channel {
  static boolean isEnabled() {
    return State.enabled;
  }

  static void setEnabled(boolean value) {
    State.enabled = value;
  }

  final class State {
    private static boolean enabled;

    private State() {
    }
  }
}
