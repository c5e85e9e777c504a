package com.intellij.ide.codewithme;

// A value that the checks of a licence holder match against conditions.
final class MagicHandle {
  private final Object value;
  private final long key;

  MagicHandle(Object value, long key) {
    this.value = value;
    this.key = key;
  }
}
