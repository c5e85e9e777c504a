package com.intellij.ide.codewithme;

// A licence holder that has been refused.
public final class GuardRejectedException extends GuardException {
}
