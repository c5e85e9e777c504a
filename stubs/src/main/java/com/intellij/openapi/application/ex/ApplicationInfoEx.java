// Stand-in for the host platform: the extended facts about the running IDE build; the stand-in is a release build.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.ApplicationInfo;

public abstract class ApplicationInfoEx extends ApplicationInfo {
  public boolean isEAP() {
    return false;
  }
}
