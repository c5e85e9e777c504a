package com.intellij.ide.codewithme;

// An action the session checks against the build before it applies it.
public interface SpecialAction extends SessionAction {
}
