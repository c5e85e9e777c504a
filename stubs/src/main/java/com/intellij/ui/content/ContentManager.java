// Stand-in for the host platform: the contents (tabs) of a tool window.
package com.intellij.ui.content;

import javax.swing.JComponent;

public interface ContentManager {
  JComponent getComponent();

  /** The content shown, or null when there is none. */
  Content getSelectedContent();

  void addContentManagerListener(ContentManagerListener listener);
}
