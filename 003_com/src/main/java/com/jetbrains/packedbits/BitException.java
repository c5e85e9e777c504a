package com.jetbrains.packedbits;

// Thrown when packed bits can't be read or written.
public class BitException extends IllegalStateException {
  BitException(long key, String message, Throwable cause) {
    super(message, cause);
  }
}
