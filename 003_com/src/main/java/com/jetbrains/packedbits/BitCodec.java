package com.jetbrains.packedbits;

// A value that writes itself as text.
public interface BitCodec {
  String toHexString(long key) throws IllegalAccessException;
}
