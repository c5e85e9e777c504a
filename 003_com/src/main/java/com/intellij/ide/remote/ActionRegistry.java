package com.intellij.ide.remote;

// The registry of the actions (products) a remote panel offers.
public interface ActionRegistry {
}
