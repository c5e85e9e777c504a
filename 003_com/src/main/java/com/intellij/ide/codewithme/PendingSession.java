package com.intellij.ide.codewithme;

// A licence request after which the request waits for an answer.
final class PendingSession implements Session {
}
