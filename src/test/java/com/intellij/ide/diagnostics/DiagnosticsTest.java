/*
 * Expects constructing BuildInfo and PluginDataHolder to fail at class loading. LinkageError
 * covers both a first failed initialization and a NoClassDefFoundError on a later load.
 */
package com.intellij.ide.diagnostics;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import org.junit.jupiter.api.Test;

class DiagnosticsTest {
  @Test
  void reportingTheBuildAndKeepingPluginDataStopWhereTheirClassesLoadEmptiedTables() {
    assertThrows(LinkageError.class, () -> new BuildInfo('\0', '\0', 0, null, null, new File(".")));
    assertThrows(LinkageError.class, PluginDataHolder::new);
  }
}
