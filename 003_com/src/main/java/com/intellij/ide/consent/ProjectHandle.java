package com.intellij.ide.consent;

// The project a confirmation applies to.
public interface ProjectHandle {
}
