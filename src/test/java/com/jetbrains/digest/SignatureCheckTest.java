package com.jetbrains.digest;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class SignatureCheckTest {
  @Test
  void theSignatureCheckStopsWhereItsClassesLoadTheirEmptiedStringTables() {
    assertThrows(ExceptionInInitializerError.class, () -> SignatureVerifier.createByName("SHA-256", 0L));
    assertThrows(ExceptionInInitializerError.class, () -> ConfigNode.parse(0L, null));
    assertThrows(ExceptionInInitializerError.class, () -> BeanReflector.containsName(0L, "name"));
  }
}
