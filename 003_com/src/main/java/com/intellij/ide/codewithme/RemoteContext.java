package com.intellij.ide.codewithme;

// The licence server answered a ticket request with an error.
public class RemoteContext extends Exception {
  public RemoteContext(String message) {
    super(message);
  }
}
