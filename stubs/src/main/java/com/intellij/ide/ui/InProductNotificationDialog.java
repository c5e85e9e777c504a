// Stand-in for the host platform: the in-product notification dialog. No one answers a dialog here: showing it records it, and it takes no action.
package com.intellij.ide.ui;

import com.intellij.openapi.project.Project;

public class InProductNotificationDialog {
  private boolean shown;

  public InProductNotificationDialog(Project project, Object spec, long value) {
  }

  /** Whether in-product notifications may be shown (-Dide.in.product.notifications=true). */
  public static boolean enabled() {
    return Boolean.getBoolean("ide.in.product.notifications");
  }

  public void show() {
    shown = true;
  }

  public boolean isShown() {
    return shown;
  }

  public void handleAction() {
  }
}
