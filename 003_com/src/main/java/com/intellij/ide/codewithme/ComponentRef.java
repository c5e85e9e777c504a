package com.intellij.ide.codewithme;

import com.intellij.ide.consent.ComponentInfo;

// An account state read from the stored session.
final class ComponentRef implements ComponentInfo {
  private final ComponentInfo stored;

  ComponentRef(char keyHigh, char keyMiddle, ComponentInfo stored, int keyLow) {
    this.stored = stored;
  }
}
