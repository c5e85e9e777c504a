/*
 * Expects constructing an OptionsPanel to fail with ExceptionInInitializerError while a class it
 * loads initializes.
 */
package com.intellij.ide.remote.ui;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class SettingsPanelsTest {
  @Test
  void anOptionsPanelStopsWhereItsBannerFormLoadsItsEmptiedStringTable() {
    assertThrows(ExceptionInInitializerError.class, () -> new OptionsPanel(1L, null));
  }
}
