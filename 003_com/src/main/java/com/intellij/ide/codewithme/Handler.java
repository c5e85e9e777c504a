package com.intellij.ide.codewithme;

// Receives the names and values that JsonDispatcher reads from a document.
abstract class Handler {
}
