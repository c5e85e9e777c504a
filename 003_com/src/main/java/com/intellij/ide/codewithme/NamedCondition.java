package com.intellij.ide.codewithme;

// A condition on a name that the check of a licence holder matches a value against.
public final class NamedCondition {
  private final String name;

  public NamedCondition(String name) {
    this.name = name;
  }
}
