package com.intellij.ide.codewithme;

// The handler that stores and refreshes licence assets among the widgets a consent target offers.
public interface AssetRefresher {
}
