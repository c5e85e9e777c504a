package com.intellij.ide.codewithme;

// A licence that could not be written to its store.
public final class AssetWriteException extends AssetException {
  private final AssetSource store;

  public AssetWriteException(AssetSource store, Throwable cause) {
    super(cause);
    this.store = store;
  }
}
