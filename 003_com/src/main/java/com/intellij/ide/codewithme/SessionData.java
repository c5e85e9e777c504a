package com.intellij.ide.codewithme;

// The licence data a session keeps for one product.
public interface SessionData {
}
