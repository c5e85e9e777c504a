/*
 * Expects each of three entry points into the digest classes to throw a LinkageError as its class
 * loads, so the arguments passed only need to match the signatures.
 */
package com.jetbrains.digest;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class SignatureCheckTest {
  @Test
  void theSignatureCheckStopsWhereItsClassesLoadTheirEmptiedStringTables() {
    assertThrows(LinkageError.class, () -> SignatureVerifier.createByName("SHA-256", 0L));
    assertThrows(LinkageError.class, () -> ConfigNode.parse(0L, null));
    assertThrows(LinkageError.class, () -> BeanReflector.containsName(0L, "name"));
  }
}
