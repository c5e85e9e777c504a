package com.intellij.ide.remote.settings;

// The remote session the settings panel shows and builds its rows for.
public interface RemoteSession {
}
