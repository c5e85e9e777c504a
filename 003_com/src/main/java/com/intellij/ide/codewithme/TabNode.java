package com.intellij.ide.codewithme;

// The handler of the agreement tabs among the widgets a consent target offers.
public interface TabNode {
}
