package com.intellij.ide.consent.model;

// An action a licensing notification offers, as its text describes it.
public interface ActionSpec {
}
