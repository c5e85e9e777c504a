package com.intellij.ide.codewithme;

// What became of applying an action to a product's licence data.
public interface UpdateResult {
}
