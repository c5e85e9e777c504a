// Stand-in for the host platform: ready-made promises.
package org.jetbrains.concurrency;

import java.util.concurrent.CancellationException;

public final class Promises {
  private Promises() {
  }

  public static <T> Promise<T> resolvedPromise(T result) {
    AsyncPromise<T> promise = new AsyncPromise<>();
    promise.setResult(result);
    return promise;
  }

  public static <T> Promise<T> cancelledPromise() {
    AsyncPromise<T> promise = new AsyncPromise<>();
    promise.setError(new CancellationException());
    return promise;
  }
}
