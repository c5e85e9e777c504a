package com.intellij.ide.codewithme;

import java.io.IOException;

// A document JsonDispatcher can't read.
final class ParseError extends IOException {
  ParseError(String message) {
    super(message);
  }
}
