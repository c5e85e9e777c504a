package com.jetbrains.security.digest.bundled.library.crypto.encodings;

import com.jetbrains.t.t.t.t.m.bignum.Sentinel;

// The padded block encoding over a cipher engine that opens a signature.
public class BlockEncoding {
  private final Sentinel engine;

  public BlockEncoding(long key, Sentinel engine) {
    this.engine = engine;
  }
}
