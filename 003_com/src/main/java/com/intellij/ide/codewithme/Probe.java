package com.intellij.ide.codewithme;

// The check a licence owner's client is probed with.
public final class Probe {
}
