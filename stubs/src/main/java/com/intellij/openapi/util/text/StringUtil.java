// Stand-in for the host platform: the IDE's text helpers.
package com.intellij.openapi.util.text;

public class StringUtil extends StringUtilRt {
  public static boolean isEmptyOrSpaces(String text) {
    return text == null || text.trim().isEmpty();
  }

  public static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }
}
