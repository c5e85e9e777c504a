package com.intellij.ide.consent;

// The handler a banner or notification action is performed with.
public interface ActionHandler {
}
