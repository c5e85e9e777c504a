package com.intellij.ide.consent;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ConfirmationDialogTest {
  @Test
  void theConfirmationDialogStopsWhereItLoadsItsEmptiedStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> new ConfirmationDialog(1L, null, null));
  }
}
