package com.intellij.ide.codewithme;

// The part of a session that accepts or refuses a licence for a user.
public interface SessionComponent {
}
