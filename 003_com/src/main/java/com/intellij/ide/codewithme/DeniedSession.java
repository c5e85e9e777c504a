package com.intellij.ide.codewithme;

// A licence request after which the licence was refused.
final class DeniedSession implements Session {
}
