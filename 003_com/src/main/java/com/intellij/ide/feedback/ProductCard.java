package com.intellij.ide.feedback;

// A running part of a consent session that the panel may stop.
public interface ProductCard {
  boolean isClosed(long key);

  void stop(long key);
}
