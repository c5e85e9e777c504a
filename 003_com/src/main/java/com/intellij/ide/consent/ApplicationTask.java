package com.intellij.ide.consent;

import com.intellij.openapi.application.Application;

// Work the bridge runs on the event dispatch thread once the application is ready.
interface ApplicationTask {
  void run(Application application);
}
