// Stand-in for the host platform: a popup window and the events it sends to its listeners.
package com.intellij.openapi.ui.popup;

import java.awt.Component;

public interface JBPopup {
  void show(Component owner);

  void cancel();

  boolean isVisible();

  boolean isDisposed();

  void addListener(JBPopupListener listener);

  void removeListener(JBPopupListener listener);
}
