package com.intellij.ide.codewithme;

// A licence that could not be kept.
public class AssetException extends Exception {
  public AssetException(Throwable cause) {
    super(cause);
  }
}
