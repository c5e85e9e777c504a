// Stand-in for the host platform: text helpers shared by the IDE's runtime.
package com.intellij.openapi.util.text;

public class StringUtilRt {
  public static boolean startsWithIgnoreCase(String text, String prefix) {
    return text.regionMatches(true, 0, prefix, 0, prefix.length());
  }
}
