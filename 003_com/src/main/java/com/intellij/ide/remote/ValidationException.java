package com.intellij.ide.remote;

// A ticket request the server refused.
public class ValidationException extends Exception {
}
