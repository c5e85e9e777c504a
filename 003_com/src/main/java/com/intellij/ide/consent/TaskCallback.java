package com.intellij.ide.consent;

import com.intellij.openapi.application.Application;

// Work done for the licence once the application is ready, and told when it could not be done.
@FunctionalInterface
public interface TaskCallback {
  void obtainTicket(Application application);

  default void notifyFailure(char keyHigh, char keyMiddle, int keyLow) {
  }
}
