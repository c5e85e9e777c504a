package com.intellij.ide.codewithme;

// The handler of the licence details among the widgets a consent target offers.
public interface DetailNode {
}
