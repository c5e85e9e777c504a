package com.intellij.ide.codewithme;

// A user of a session, holding the agreement the licence is checked against.
public interface SessionUser {
}
