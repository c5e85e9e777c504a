package com.jetbrains.packedbits;

// Packed bits kept in their checked form.
public class BitReader extends PackedBits {
  BitReader(byte[] contents, boolean check, long key) {
    super(contents, key, check);
  }
}
