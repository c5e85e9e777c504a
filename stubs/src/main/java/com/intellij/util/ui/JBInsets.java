// Stand-in for the host platform: insets that may be computed on each use.
package com.intellij.util.ui;

import java.awt.Insets;
import java.util.function.Supplier;

public class JBInsets extends Insets {
  private JBInsets(Insets insets) {
    super(insets.top, insets.left, insets.bottom, insets.right);
  }

  public static JBInsets emptyInsets() {
    return new JBInsets(new Insets(0, 0, 0, 0));
  }

  public static JBInsets create(Supplier<? extends Insets> update, Insets defaultValue) {
    Insets insets = update.get();
    return new JBInsets(insets != null ? insets : defaultValue);
  }
}
