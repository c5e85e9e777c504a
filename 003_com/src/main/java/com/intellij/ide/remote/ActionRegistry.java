package com.intellij.ide.remote;

// An entry (product or user) the remote settings panels list and act on.
public interface ActionRegistry {
}
