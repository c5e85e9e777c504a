package com.intellij.ide.codewithme;

// The product a stored licence belongs to: its description names the product to the licence server.
public interface ActionRegistry extends Entry {
  String getDescription(char keyHigh, char keyMiddle, int keyLow) throws com.intellij.ide.licensing.AssetLoadException;
}
