/*
 * Pairs an algorithm's object identifier with its parameters value as DigestRecord holds them;
 * neither field changes after construction.
 */
package com.jetbrains.security.digest.bundled.library.structures.records;

import com.jetbrains.security.digest.bundled.library.structures.NullValue;
import com.jetbrains.security.digest.bundled.library.structures.ObjectIdentifier;

// An algorithm identifier with its parameters.
public class AlgorithmDescriptor {
  private final ObjectIdentifier algorithm;
  /**
   * Typed as NullValue, the only parameters form this record takes.
   */
  private final NullValue parameters;

  public AlgorithmDescriptor(ObjectIdentifier algorithm, NullValue parameters, long key) {
    this.algorithm = algorithm;
    this.parameters = parameters;
  }
}
