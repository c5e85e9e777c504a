package com.intellij.ide.consent;

// A condition a consent flag is granted under.
public interface FlagCondition {
}
