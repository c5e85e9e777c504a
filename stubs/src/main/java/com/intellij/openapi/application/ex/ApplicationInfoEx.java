// Stand-in for the host platform: the extended facts about the running IDE build.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.ApplicationInfo;

public abstract class ApplicationInfoEx extends ApplicationInfo {
  public abstract boolean isEAP();
}
