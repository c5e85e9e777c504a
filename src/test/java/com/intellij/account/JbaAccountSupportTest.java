/*
 * Expects loadAccountData to fail while JbaAccountSupport's static initializer runs, before the
 * method body executes.
 */
package com.intellij.account;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class JbaAccountSupportTest {
  @Test
  void readingTheAccountStopsWhereTheSupportLoadsItsEmptiedStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> JbaAccountSupport.loadAccountData(1L, null));
  }
}
