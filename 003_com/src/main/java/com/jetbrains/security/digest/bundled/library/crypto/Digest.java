package com.jetbrains.security.digest.bundled.library.crypto;

// A message digest that SignatureVerifier feeds the signed bytes.
public interface Digest {
}
