package com.intellij.ide.codewithme.access;

// Asks a licence's handle for the date its value names.
final class DateRequest {
  private final long key;
  private final String value;

  DateRequest(long key, String value) {
    this.key = key;
    this.value = value;
  }
}
