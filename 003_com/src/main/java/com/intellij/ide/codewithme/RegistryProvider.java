package com.intellij.ide.codewithme;

import com.intellij.ide.licensing.ActionRegistry;
import com.intellij.ide.licensing.Host;

// The product a licensing session runs in, as its licence requests name it.
class RegistryProvider implements Host {
  private final ActionRegistry registry;
  private final long key;
  private final String sessionKey;
  private final int id;

  RegistryProvider(ActionRegistry registry, char keyHigh, char keyMiddle, int keyLow, String sessionKey, int id) {
    this.registry = registry;
    this.key = (long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32;
    this.sessionKey = sessionKey;
    this.id = id;
  }
}
