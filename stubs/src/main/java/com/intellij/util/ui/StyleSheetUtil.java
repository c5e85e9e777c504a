// Stand-in for the host platform: HTML style sheets for the platform's HTML views.
package com.intellij.util.ui;

import java.io.IOException;
import java.io.StringReader;
import javax.swing.text.html.StyleSheet;

public final class StyleSheetUtil {
  private StyleSheetUtil() {
  }

  public static StyleSheet getDefaultStyleSheet() {
    return new StyleSheet();
  }

  /** Parses CSS rules into a style sheet. */
  public static StyleSheet loadStyleSheet(String rules) {
    StyleSheet sheet = new StyleSheet();
    try {
      sheet.loadRules(new StringReader(rules), null);
    }
    catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return sheet;
  }
}
