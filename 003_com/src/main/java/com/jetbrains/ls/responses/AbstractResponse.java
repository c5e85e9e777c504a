package com.jetbrains.ls.responses;

// An answer of the licence server: its message, if any.
public abstract class AbstractResponse {
  String message;

  public String getMessage() {
    return message;
  }
}
