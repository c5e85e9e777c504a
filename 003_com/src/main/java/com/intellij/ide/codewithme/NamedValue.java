package com.intellij.ide.codewithme;

// A property of a client handle, named.
public record NamedValue(String name, long key) {
}
