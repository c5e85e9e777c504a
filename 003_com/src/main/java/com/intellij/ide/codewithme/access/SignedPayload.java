package com.intellij.ide.codewithme.access;

// A licence's content together with the signature it came with.
final class SignedPayload {
  private final long key;
  private final Listener licence;
  private final byte[] signature;

  SignedPayload(long key, Listener licence, byte[] signature) {
    this.key = key;
    this.licence = licence;
    this.signature = signature;
  }
}
