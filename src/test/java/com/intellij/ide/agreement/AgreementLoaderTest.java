/*
 * Expects updating the agreement for these arguments to fail with ExceptionInInitializerError
 * while AgreementLoader initializes.
 */
package com.intellij.ide.agreement;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class AgreementLoaderTest {
  @Test
  void loadingAProductsAgreementStopsWhereTheLoaderLoadsItsEmptiedStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> new AgreementLoader("client", "IU").updateAgreement());
  }
}
