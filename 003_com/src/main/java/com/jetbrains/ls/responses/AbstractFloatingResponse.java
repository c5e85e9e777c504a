package com.jetbrains.ls.responses;

// An answer of the licence server about a floating licence's ticket: its result code and message.
public abstract class AbstractFloatingResponse extends AbstractResponse {
  ResponseCode responseCode;

  public ResponseCode getResponseCode() {
    return responseCode;
  }
}
