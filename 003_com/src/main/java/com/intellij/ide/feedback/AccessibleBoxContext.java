/*
 * Reads the box afresh on every query and caches nothing, so components added or removed later
 * show up at once; the state set it returns is always empty.
 */
package com.intellij.ide.feedback;

import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;
import javax.swing.Box;

// What a box tells assistive tools: a filler whose children are the box's accessible components.
final class AccessibleBoxContext extends AccessibleContext {

  private final Box box;

  AccessibleBoxContext(Box box) {
    this.box = box;
  }

  @Override
  public AccessibleRole getAccessibleRole() {
    return AccessibleRole.FILLER;
  }

  @Override
  public AccessibleStateSet getAccessibleStateSet() {
    return new AccessibleStateSet();
  }

  @Override
  public int getAccessibleIndexInParent() {
    // A box not yet placed in a container reports -1.
    return box.getParent() == null ? -1 : box.getParent().getComponentZOrder(box);
  }

  @Override
  public int getAccessibleChildrenCount() {
    return (int) java.util.Arrays.stream(box.getComponents()).filter(c -> c instanceof Accessible).count();
  }

  @Override
  public Accessible getAccessibleChild(int index) {
    // Filters exactly as the count does, so index i is the i-th Accessible component; an index
    // past the end gives null, and a negative one makes skip throw.
    return (Accessible) java.util.Arrays.stream(box.getComponents()).filter(c -> c instanceof Accessible)
      .skip(index).findFirst().orElse(null);
  }

  @Override
  public Locale getLocale() {
    return box.getLocale();
  }
}
