package com.jetbrains.security.digest.bundled.library.structures.records;

// A digest value with the algorithm that made it, as the signature holds it.
public class DigestRecord {
  private final AlgorithmDescriptor algorithm;
  private final byte[] digest;

  public DigestRecord(long key, AlgorithmDescriptor algorithm, byte[] digest) {
    this.algorithm = algorithm;
    this.digest = digest;
  }
}
