package com.intellij.ide.consent;

// A session's entry for one consent flag.
public interface FlagEntry {
}
