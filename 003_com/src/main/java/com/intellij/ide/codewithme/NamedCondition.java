package com.intellij.ide.codewithme;

// A condition on a name that the check of a licence holder matches a value against.
final class NamedCondition {
  private final String name;

  NamedCondition(String name) {
    this.name = name;
  }
}
