package com.intellij.ide.codewithme;

// A licence holder of a kind that is not accepted.
public class GuardException extends RuntimeException {
  public GuardException(String message) {
    super(message);
  }

  GuardException() {
  }
}
