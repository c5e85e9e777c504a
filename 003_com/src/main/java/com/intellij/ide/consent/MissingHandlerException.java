package com.intellij.ide.consent;

// A gateway call for which the target offered no handler.
public class MissingHandlerException extends Exception {
}
