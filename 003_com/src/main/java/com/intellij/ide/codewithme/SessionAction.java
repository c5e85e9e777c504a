package com.intellij.ide.codewithme;

import com.intellij.ide.collab.Node;

// What is done to a product's licence entry in a session.
public interface SessionAction extends Node {
}
