package com.intellij.ide.channel;

// The licensing channel the agreement loader asks for its agreement holder; it also holds the static switch the loader flips.
public interface Channel {
  static boolean isActive() {
    return State.active;
  }

  static void setActive(boolean value) {
    State.active = value;
  }

  final class State {
    private static boolean active;

    private State() {
    }
  }
}
