package com.intellij.ide.codewithme;

// The check a licence owner's details are read with.
public final class Verifier {
}
