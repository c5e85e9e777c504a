// Stand-in for the maker's common library: a mutable value shared with a lambda.
package com.jetbrains.common.util;

public class ValueHolder<T> {
  private volatile T value;

  public ValueHolder(char keyHigh, char keyMiddle, int keyLow, T value) {
    this.value = value;
  }

  public T get() {
    return value;
  }

  public void set(T value) {
    this.value = value;
  }
}
