package com.intellij.ide.codewithme;

// A licence request after which the licence was granted.
final class Licensed implements Session {
}
