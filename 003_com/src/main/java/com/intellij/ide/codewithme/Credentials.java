package com.intellij.ide.codewithme;

// The tokens an account sign-in hands back.
public interface Credentials {
}
