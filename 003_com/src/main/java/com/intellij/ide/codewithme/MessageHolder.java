package com.intellij.ide.codewithme;

// A licence that is kept as the message the licence server sent for it.
public interface MessageHolder {
  String getOriginalMessage(char keyHigh, char keyMiddle, int keyLow);
}
