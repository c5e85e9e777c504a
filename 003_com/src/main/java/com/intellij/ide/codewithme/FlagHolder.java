package com.intellij.ide.codewithme;

import com.intellij.ide.licensing.AgreementService;
import com.intellij.ide.licensing.DialogService;
import com.intellij.ide.licensing.EventSource;
import com.intellij.ide.licensing.Host;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

// The guard flags that the licensing classes read before they branch; null unless set.
// Also the base of a licensing session: started, it tells whether its licence is in force; deactivated, it stops.
public abstract class FlagHolder {

  private static int[] flags;
  private final long key;
  private final LazyReference<?> context;
  private final CompletableDeferred<Boolean> started = CompletableDeferredKt.CompletableDeferred(null);
  private volatile boolean active;

  public static int[] flags() {
    return flags;
  }

  protected FlagHolder(long key, LazyReference<?> context) {
    this.key = key;
    this.context = context;
  }

  protected abstract boolean isEnabled(long key);

  public abstract DialogService getSettings(long key);

  public abstract AgreementService getSessionState(long key);

  public abstract String describe(char keyHigh, char keyMiddle, int keyLow);

  public abstract Host getHandler(long key);

  protected abstract boolean isClosed(long key);

  public abstract void initialize(EventSource source, long key);

  protected abstract void dispose(long key);

  protected abstract void release(long key);

  public Deferred startAsync(long key) {
    active = true;
    started.complete(isEnabled(key));
    return started;
  }

  protected void deactivate(char keyHigh, char keyMiddle, int keyLow) {
    active = false;
  }
}
