package com.intellij.ide.codewithme;

// Thrown when a handler asks JsonDispatcher to stop reading.
final class StopParsing extends RuntimeException {
}
