package com.intellij.ide.remote.connection;

// The state of the connection a gateway request is sent over.
public interface ConnectionStatus {
}
