package com.intellij.ide.codewithme;

import com.intellij.ide.remote.ActionRegistry;

// A product a session holds a licence entry for: the key its sessions are listed and acted on under.
public interface Entry extends ActionRegistry {
}
