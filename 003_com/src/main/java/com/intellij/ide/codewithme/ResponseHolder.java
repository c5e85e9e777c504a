package com.intellij.ide.codewithme;

// A started account session request: its answer and the value it carries.
public final class ResponseHolder<T> {
  private final long key;
  private final ClientInfo info;
  private final T value;

  public ResponseHolder(long key, ClientInfo info, T value) {
    this.key = key;
    this.info = info;
    this.value = value;
  }
}
