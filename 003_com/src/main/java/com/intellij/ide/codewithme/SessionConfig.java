package com.intellij.ide.codewithme;

// The settings a ticket session runs with.
public final class SessionConfig {
}
