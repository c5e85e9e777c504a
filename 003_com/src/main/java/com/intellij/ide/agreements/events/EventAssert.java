package com.intellij.ide.agreements.events;

// The handler of a session's agreement events.
public interface EventAssert {
}
