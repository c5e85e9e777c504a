package com.intellij.ide.feedback;

import java.util.concurrent.atomic.AtomicInteger;

// Counts how consent sessions end: the user's answer sent, or the wait cancelled.
public final class SessionTracker {
  private static final SessionTracker INSTANCE = new SessionTracker();

  private final AtomicInteger submitted = new AtomicInteger();
  private final AtomicInteger cancelled = new AtomicInteger();

  public static SessionTracker getInstance(long key) {
    return INSTANCE;
  }

  public void onSubmitted(long key) {
    submitted.incrementAndGet();
  }

  public void onCancelled(long key) {
    cancelled.incrementAndGet();
  }
}
