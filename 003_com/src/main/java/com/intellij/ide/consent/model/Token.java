package com.intellij.ide.consent.model;

// A property of a client handle that the consent texts read.
public final class Token {
}
