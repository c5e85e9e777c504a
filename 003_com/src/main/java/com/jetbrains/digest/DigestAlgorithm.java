package com.jetbrains.digest;

import com.jetbrains.security.digest.bundled.library.crypto.Digest;
import com.jetbrains.security.digest.bundled.library.structures.ObjectIdentifier;

// A digest with the identifier of its algorithm, as SignatureVerifier checks a signature with it.
public class DigestAlgorithm {
  private final Digest digest;
  private final ObjectIdentifier algorithm;

  DigestAlgorithm(Digest digest, ObjectIdentifier algorithm) {
    this.digest = digest;
    this.algorithm = algorithm;
  }
}
