/*
 * Looks up the SessionDialogHost service from the application and expects its process call to fail
 * with ExceptionInInitializerError while a class initializes.
 */
package com.intellij.ide.consent;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.intellij.openapi.application.ApplicationManager;

import org.junit.jupiter.api.Test;

class SessionDialogsTest {
  @Test
  void theRegisteredSessionDialogServiceStopsWhereItLoadsItsEmptiedStringTable() {
    assertThrows(ExceptionInInitializerError.class,
                 () -> ApplicationManager.getApplication().getService(SessionDialogHost.class).process('a', 'b', null, 1));
  }
}
