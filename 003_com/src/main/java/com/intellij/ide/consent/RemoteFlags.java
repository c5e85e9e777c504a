package com.intellij.ide.consent;

// The consent flags a session runs with.
public interface RemoteFlags {
}
