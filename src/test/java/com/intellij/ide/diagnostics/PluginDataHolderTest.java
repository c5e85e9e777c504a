package com.intellij.ide.diagnostics;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class PluginDataHolderTest {
  @Test
  void keepingPluginDataStopsWhereTheReflectiveLookupLoadsItsEmptiedTables() {
    assertThrows(LinkageError.class, PluginDataHolder::new);
  }
}
