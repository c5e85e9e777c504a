package com.intellij.ide.remote;

// What the registry answers for a handler registered with it.
public interface HandlerResponse {
}
