/*
 * Expects posting an information notification through NotificationBridge to fail while its class
 * initializes, before its static method body runs.
 */
package com.intellij.ide.consent;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.intellij.notification.NotificationType;

import org.junit.jupiter.api.Test;

class NotificationBridgeTest {
  @Test
  void postingALicensingNotificationStopsWhereTheBridgeLoadsItsEmptiedStringTable() {
    assertThrows(ExceptionInInitializerError.class,
                 () -> NotificationBridge.notifyWithType(1L, "title", "<notification/>", NotificationType.INFORMATION));
  }
}
