package com.intellij.ide.diagnostics;

// Holds the guard switch that the plug-in data holder reads.
public class ClassHandle {
  private static String[] names = new String[0];

  public static String[] getNames() {
    return names;
  }
}
