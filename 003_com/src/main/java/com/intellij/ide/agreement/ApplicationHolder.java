package com.intellij.ide.agreement;

import com.intellij.openapi.application.ApplicationNamesInfo;

// The product this plug-in runs in, as the licence requests name it.
public final class ApplicationHolder {
  private static final ApplicationHolder INSTANCE = new ApplicationHolder();

  public static ApplicationHolder getApplication() {
    return INSTANCE;
  }

  public String getApplicationName() {
    return ApplicationNamesInfo.getInstance().getFullProductName();
  }
}
