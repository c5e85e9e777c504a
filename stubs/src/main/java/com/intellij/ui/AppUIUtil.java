// Stand-in for the host platform: application UI helpers; the application icon is read from /META-INF/pluginIcon.svg's
// place in the host, which the stand-in does not ship, so there is no icon.
package com.intellij.ui;

import com.intellij.ui.scale.ScaleContext;

import javax.swing.Icon;

public final class AppUIUtil {
  private AppUIUtil() {
  }

  public static Icon loadApplicationIcon(ScaleContext context, int size) {
    return null;
  }
}
