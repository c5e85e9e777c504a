// Stand-in for the host platform: creates disposables, ties children to parents and disposes each once.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class Disposer {
  private static final Set<Disposable> disposed = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

  private static final Map<Disposable, List<Disposable>> children = Collections.synchronizedMap(new WeakHashMap<>());

  private Disposer() {
  }

  public static Disposable newDisposable() {
    return () -> { };
  }

  /** [child] is disposed, before [parent], when [parent] is. */
  public static void register(Disposable parent, Disposable child) {
    // Unlike the platform, which refuses a parent that is already disposed, this stub accepts it,
    // and that child is then never disposed.
    children.computeIfAbsent(parent, p -> new ArrayList<>()).add(child);
  }

  public static void dispose(Disposable disposable) {
    if (!disposed.add(disposable)) return;
    List<Disposable> own = children.remove(disposable);
    if (own != null) for (int i = own.size() - 1; i >= 0; i--) dispose(own.get(i));
    disposable.dispose();
  }

  public static boolean isDisposed(Disposable disposable) {
    return disposed.contains(disposable);
  }
}
