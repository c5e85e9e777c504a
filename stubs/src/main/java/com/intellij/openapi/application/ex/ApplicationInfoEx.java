// Stand-in for the host platform: the extended facts about the running IDE build; the stand-in is a release build.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.ApplicationInfo;

public abstract class ApplicationInfoEx extends ApplicationInfo {
  /** The id of the product's subscription form (system property idea.subscription.form.id), if it has one. */
  public String getSubscriptionFormId() {
    return System.getProperty("idea.subscription.form.id");
  }

  public boolean areSubscriptionTipsAvailable() {
    return getSubscriptionFormId() != null;
  }

  /** The product's download page (system property idea.download.url), if it has one. */
  public String getDownloadUrl() {
    return System.getProperty("idea.download.url");
  }

  public boolean isEAP() {
    return false;
  }
}
