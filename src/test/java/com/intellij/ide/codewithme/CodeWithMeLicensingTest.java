/*
 * Calls one entry point of each of five classes with arbitrary arguments and expects
 * ExceptionInInitializerError from each. A class is initialized before its static method or
 * constructor body runs, so none of the arguments is ever read.
 */
package com.intellij.ide.codewithme;

import com.intellij.ide.codewithme.access.Listener;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import org.junit.jupiter.api.Test;

import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertThrows;

// Nothing registered starts these classes yet (their creators, LicensingSession, TicketClient and the diagnostics/consent
// classes, are not built); each stops where it loads its emptied string table.
class CodeWithMeLicensingTest {
  @Test
  void theMachineIdStopsAtItsStringTable() {
    // A static call: MachineIdHelper initializes before the method runs, so the id and salt play
    // no part.
    assertThrows(ExceptionInInitializerError.class, () -> MachineIdHelper.getMachineId(1L, "salt"));
  }

  @Test
  void aRefusedLicenceStopsAtItsStringTable() {
    // The response object is built first, so the failure must come from ProductLicense itself.
    assertThrows(ExceptionInInitializerError.class,
                 () -> ProductLicense.fromResponse('a', 'b', 1, "refused", new ObtainLicenseResponse()));
  }

  @Test
  void theAssetStoreStopsAtItsStringTable() {
    assertThrows(ExceptionInInitializerError.class,
                 () -> new AssetFileStore((a, b, c) -> "product", new Date(), 0L, null, null, "key", "type").fileExists(1L));
  }

  @Test
  void aJsonDocumentStopsAtTheDispatchersStringTable() {
    // Only ExceptionInInitializerError is checked, not which class raised it.
    assertThrows(ExceptionInInitializerError.class, () -> JsonDispatcher.parseDocument(1L, "{}".getBytes(), new Argument()));
  }

  @Test
  void theAccountsLicenceStopsAtItsStringTable() {
    // The constructor call alone triggers Listener's initialization.
    assertThrows(ExceptionInInitializerError.class, () -> new Listener("content", "id", new Date(), new Date(), 'a', 'b', 1));
  }
}
