package com.intellij.ide.remote;

// The assets can't be listed at this time.
public class UnavailableException extends Exception {
}
