// Stand-in for the host platform: the notifications posted and not yet expired.
package com.intellij.notification;

import com.intellij.openapi.project.Project;

import java.lang.reflect.Array;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotificationsManager {
  private static final NotificationsManager INSTANCE = new NotificationsManager();
  private final List<Notification> posted = new CopyOnWriteArrayList<>();

  public static NotificationsManager getNotificationsManager() {
    return INSTANCE;
  }

  void add(Notification notification) {
    posted.add(notification);
  }

  /**
   * This stub ignores the project, unlike the platform, which returns only the notifications for
   * that project.
   */
  @SuppressWarnings("unchecked")
  public <T extends Notification> T[] getNotificationsOfType(Class<T> type, Project project) {
    posted.removeIf(Notification::isExpired);
    return posted.stream().filter(type::isInstance).toArray(n -> (T[]) Array.newInstance(type, n));
  }
}
