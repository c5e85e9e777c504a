// Stand-in for the host platform: the message bundle the product's panels read texts from; it has no resource file here, so a text is its key.
package com.intellij.ide.core;

public final class Platform {
  private Platform() {
  }

  public static String text(String key, long id) {
    return key;
  }
}
