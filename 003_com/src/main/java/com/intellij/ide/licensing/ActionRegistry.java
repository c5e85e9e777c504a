package com.intellij.ide.licensing;

// The product a licensing session obtains and renews the licence for.
public interface ActionRegistry {
}
