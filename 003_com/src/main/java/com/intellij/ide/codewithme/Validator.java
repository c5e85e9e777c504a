package com.intellij.ide.codewithme;

// Tells whether a licence holder may be used; throws when it is refused.
@FunctionalInterface
public interface Validator {
  boolean validate(Object holder);
}
