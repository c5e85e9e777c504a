package com.intellij.ide.codewithme;

// A licence holder that does not match this product.
public final class GuardFailedException extends GuardException {
  public GuardFailedException(String message) {
    super(message);
  }
}
