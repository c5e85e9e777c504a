package com.intellij.account.internal.flow;

// The failure a reflective read of the licensing state passes on.
public class ReflectionException extends RuntimeException {
}
