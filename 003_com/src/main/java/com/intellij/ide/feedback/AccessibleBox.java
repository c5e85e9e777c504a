package com.intellij.ide.feedback;

import com.intellij.ide.IdeBundle;
import com.intellij.ui.components.JBBox;

import javax.accessibility.AccessibleContext;

class AccessibleBox extends JBBox {

  private static final String bundleKey = decode("");

  AccessibleBox(int axis) {
    super(axis);
  }

  // Decodes the stored bundle key in place, one character at a time
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int index = 0;
    do {
      int mask;
      switch (index % 7) {
        case 0:
          mask = 85;
          break;
        case 1:
          mask = 85;
          break;
        case 2:
          mask = 111;
          break;
        case 3:
          mask = 73;
          break;
        case 4:
          mask = 63;
          break;
        case 5:
          mask = 62;
          break;
        default:
          mask = 38;
          break;
      }
      chars[index] = (char) (chars[index] ^ (80 ^ mask));
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }

  @Override
  public AccessibleContext getAccessibleContext() {
    long key = 35715420480199L;
    int mode = ControlFlags.mode();
    // A non-zero mode returns the current context without creating one
    if (mode == 0) {
      if (this.accessibleContext == null) {
        this.accessibleContext = new AccessibleBoxContext(this);
        this.accessibleContext.setAccessibleName(IdeBundle.message(bundleKey));
      }

      return this.accessibleContext;
    } else {
      return this.accessibleContext;
    }
  }
}
