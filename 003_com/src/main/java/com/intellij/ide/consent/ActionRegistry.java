package com.intellij.ide.consent;

// An entry the consent dialog names and describes.
public interface ActionRegistry {
}
