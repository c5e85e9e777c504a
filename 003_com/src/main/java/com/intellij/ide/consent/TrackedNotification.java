package com.intellij.ide.consent;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;

// A notification the bridge posted; the bridge finds its own among the posted ones to expire them.
final class TrackedNotification extends Notification {
  TrackedNotification(String title, String content, NotificationType type, long key) {
    super(title, content, type);
  }
}
