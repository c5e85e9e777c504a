// Stand-in for the host platform: the platform's list, a Swing JList that may show truncated items expanded.
package com.intellij.ui.components;

import javax.swing.JList;
import javax.swing.ListModel;

public class JBList<E> extends JList<E> {
  private boolean expandableItemsEnabled;

  public JBList(ListModel<E> model) {
    super(model);
  }

  public void setExpandableItemsEnabled(boolean enabled) {
    expandableItemsEnabled = enabled;
  }

  public boolean isExpandableItemsEnabled() {
    return expandableItemsEnabled;
  }
}
