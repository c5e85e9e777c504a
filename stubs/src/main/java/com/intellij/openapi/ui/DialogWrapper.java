// Stand-in for the host platform: a dialog; the one whose window has the focus can be found, and a dialog closes with an exit code.
package com.intellij.openapi.ui;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;

  /** The dialogs by the window that shows them. */
  protected static final Map<Window, DialogWrapper> byWindow = new WeakHashMap<>();

  private int exitCode = -1;

  public static DialogWrapper findInstanceFromFocus() {
    Window window = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
    return window == null ? null : byWindow.get(window);
  }

  public void close(int exitCode, boolean isOk) {
    this.exitCode = exitCode;
    byWindow.values().remove(this);
  }

  public int getExitCode() {
    return exitCode;
  }
}
