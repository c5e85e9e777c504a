package com.intellij.ide.codewithme;

// A licence record that describes its owner (the licensee's client handle, dates and kind); the consent texts are read from it.
public interface DialogOwner {
}
