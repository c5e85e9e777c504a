package com.intellij.ide.licensing;

// What a licensing session is started for; it tells the session's listeners.
public interface EventSource {
}
