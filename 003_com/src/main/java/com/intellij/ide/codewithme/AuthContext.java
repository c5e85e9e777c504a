package com.intellij.ide.codewithme;

// Where the account session loader signs in.
public interface AuthContext {
}
