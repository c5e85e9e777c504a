package com.intellij.ide.consent;

// The options a licensing session is made with.
public interface Config {
}
