package com.jetbrains.packedbits;

// The encoded value that PackedBits extends: compared by content and turned into its two stored forms.
public abstract class KeyHandler {
  abstract boolean sameBits(long key, KeyHandler other);

  abstract KeyHandler toHandle(long key);

  abstract KeyHandler toStream(long key);
}
