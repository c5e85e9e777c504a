package com.intellij.ide.licensing.account;

// The account data the licence server reports: the user's id, name, actors and organisation.
public interface Array {
}
