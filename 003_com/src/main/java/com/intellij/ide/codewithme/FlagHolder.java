package com.intellij.ide.codewithme;

// The guard flags that the licensing classes read before they branch; null unless set.
public class FlagHolder {

  private static int[] flags;

  public static int[] flags() {
    return flags;
  }
}
