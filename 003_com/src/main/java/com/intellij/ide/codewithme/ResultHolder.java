package com.intellij.ide.codewithme;

// Holds the value read for one name of a document.
final class ResultHolder extends Handler {
  private final long key;
  private final String name;
  private final Argument argument;
  private String value;

  ResultHolder(long key, String name, Argument argument) {
    this.key = key;
    this.name = name;
    this.argument = argument;
  }
}
