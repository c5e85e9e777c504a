package com.intellij.ide.consent;

// Where an asset or agreement request comes from, as the connection names it.
public interface RequestSource {
}
