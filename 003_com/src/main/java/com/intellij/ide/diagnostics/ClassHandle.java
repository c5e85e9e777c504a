package com.intellij.ide.diagnostics;

// Holds the guard switch that the plug-in data holder reads.
public class ClassHandle {
  private static String[] names = new String[0];
  private long key;
  private String name;

  public ClassHandle() {
  }

  // The product a licence dialog is for, by name.
  public ClassHandle(long key, String name) {
    this.key = key;
    this.name = name;
  }

  public static String[] getNames() {
    return names;
  }
}
