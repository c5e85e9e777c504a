package com.intellij.ide.privacy;

// The product entry whose subscription tips a panel shows.
public interface ActionRegistry {
}
