package com.intellij.ide.codewithme;

// Where a session's licence events come from.
public interface EventSource {
}
