// Stand-in for the host platform: the kinds of balloon notification.
package com.intellij.notification;

public enum NotificationType {
  INFORMATION, WARNING, ERROR
}
