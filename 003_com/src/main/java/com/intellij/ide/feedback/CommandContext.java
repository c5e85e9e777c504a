package com.intellij.ide.feedback;

// The session model behind the consent and survey panels.
public interface CommandContext {
}
