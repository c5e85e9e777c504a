package com.intellij.ide.feedback;

// A part of a consent panel that a CommandContext keeps and tells of the session's changes.
public interface Listener {
}
