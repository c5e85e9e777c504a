package com.intellij.ide.codewithme;

// The state an asset request is made in.
public interface RequestState {
}
