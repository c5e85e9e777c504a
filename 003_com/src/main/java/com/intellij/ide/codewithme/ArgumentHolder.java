package com.intellij.ide.codewithme;

// Holds the parts of a document read for the given arguments.
final class ArgumentHolder extends Handler {
  private final Argument[] arguments;
  private final Argument argument;
  private final long key;

  ArgumentHolder(Argument[] arguments, Argument argument, long key) {
    this.arguments = arguments;
    this.argument = argument;
    this.key = key;
  }
}
