package com.intellij.ide.consent;

// The signed-in account's state the account session loader holds.
public interface ComponentInfo {
}
