// Stand-in for the host platform: creates disposables and disposes them once.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class Disposer {
  private static final Set<Disposable> disposed = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

  private Disposer() {
  }

  public static Disposable newDisposable() {
    return () -> { };
  }

  public static void dispose(Disposable disposable) {
    if (disposed.add(disposable)) disposable.dispose();
  }

  public static boolean isDisposed(Disposable disposable) {
    return disposed.contains(disposable);
  }
}
