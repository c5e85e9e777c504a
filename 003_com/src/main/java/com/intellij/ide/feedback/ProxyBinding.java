package com.intellij.ide.feedback;

import java.util.ArrayList;
import java.util.List;

// The sign-in a consent session runs: it takes the user's answers until it is closed.
public final class ProxyBinding implements ProductCard {
  private final List<String> answers = new ArrayList<>();
  private boolean closed;

  public void submit(String answer, char keyHigh, char keyMiddle, int keyLow) {
    if (!closed) answers.add(answer);
  }

  public void disconnect(long key) {
    closed = true;
  }

  public void close(long key) {
    closed = true;
  }

  @Override
  public void stop(long key) {
    closed = true;
  }

  @Override
  public boolean isClosed(long key) {
    return closed;
  }
}
