/*
 * Wraps a java.security MessageDigest for SHA-512, obtained anew for each instance.
 */
package com.jetbrains.security.digest.bundled.library.crypto.digests;

import com.jetbrains.security.digest.bundled.library.crypto.Digest;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

// A digest computed by java.security.
public class WideDigest implements Digest {
  private final MessageDigest digest;

  public WideDigest() {
    try {
      digest = MessageDigest.getInstance("SHA-512");
    } catch (NoSuchAlgorithmException e) {
      // A provider without the algorithm surfaces as an unchecked exception, so the constructor
      // declares none.
      throw new IllegalStateException(e);
    }
  }
}
