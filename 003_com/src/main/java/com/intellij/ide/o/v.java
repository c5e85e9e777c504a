package com.intellij.ide.o;

// Base of the licence registry (T.w); also holds the static guard switch that the licence data classes read and flip.
public abstract class v {
  private static boolean guard;

  public static boolean T() {
    return guard;
  }

  public static boolean o() {
    return !guard;
  }

  public static void o(boolean value) {
    guard = value;
  }
}
