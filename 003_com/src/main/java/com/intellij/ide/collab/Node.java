package com.intellij.ide.collab;

// What is done to a product's licence entry (obtain, renew, release).
public interface Node {
}
