package com.jetbrains.packedbits;

// Packed bits kept as they were read.
public class BitWriter extends PackedBits {
  BitWriter(byte[] contents, long key, boolean check) {
    super(contents, key, check);
  }
}
