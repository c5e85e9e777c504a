// Stand-in for the host platform: the IDE's message bundle; it has no resource file here, so a message is its key.
package com.intellij.ide;

public final class IdeBundle {
  private IdeBundle() {
  }

  public static String message(String key, Object... params) {
    return key;
  }
}
