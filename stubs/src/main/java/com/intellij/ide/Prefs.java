// Stand-in for the host platform: the IDE's user preferences, kept in the Java user preferences.
package com.intellij.ide;

import java.util.prefs.Preferences;

public final class Prefs {
  private static final Preferences ROOT = Preferences.userRoot();

  private Prefs() {
  }

  public static String get(String key, String def) {
    return ROOT.get(key, def);
  }

  public static void put(String key, String value) {
    ROOT.put(key, value);
  }

  public static void remove(String key) {
    ROOT.remove(key);
  }
}
