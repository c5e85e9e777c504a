package com.intellij.ide.consent;

import com.intellij.ide.AppLifecycleListener;

// Runs deferred work when the application has started.
final class AppStartedListener implements AppLifecycleListener {
  private final Runnable runnable;

  AppStartedListener(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void appStarted() {
    runnable.run();
  }
}
