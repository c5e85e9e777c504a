package com.intellij.ide.licensing.model;

// A licence granted to the signed-in account, as the licence server lists it.
public interface Licensee {
}
