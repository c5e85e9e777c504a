/*
 * Holds a supplier until the first get runs it, then keeps only the result for every later call.
 */
package com.intellij.ide.codewithme;

import java.util.function.Supplier;

// A value computed on first use.
public class LazyReference<T> {
  private Supplier<? extends T> supplier;
  private T value;

  public LazyReference(Supplier<? extends T> supplier) {
    this.supplier = supplier;
  }

  public synchronized T get() {
    // Clearing the supplier marks the value as computed, even when the result is null.
    if (supplier != null) {
      value = supplier.get();
      supplier = null;
    }
    return value;
  }
}
