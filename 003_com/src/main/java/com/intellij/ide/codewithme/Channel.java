package com.intellij.ide.codewithme;

// The channel an account state change is sent on.
public interface Channel {
}
