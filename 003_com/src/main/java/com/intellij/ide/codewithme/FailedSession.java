package com.intellij.ide.codewithme;

// A licence request after which the request could not be made: why, as the error told it.
final class FailedSession implements Session {
  private final String message;

  FailedSession(String message) {
    this.message = message;
  }

  String getMessage() {
    return message;
  }
}
