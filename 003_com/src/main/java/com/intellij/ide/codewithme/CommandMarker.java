package com.intellij.ide.codewithme;

// Marks a licence holder whose refusal can't be put off to a later date.
public interface CommandMarker {
}
