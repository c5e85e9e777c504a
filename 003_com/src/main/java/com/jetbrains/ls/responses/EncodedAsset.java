package com.jetbrains.ls.responses;

// The licence server's signed text of a licence, as it was received.
public class EncodedAsset {
  private final String text;

  public EncodedAsset(String text) {
    this.text = text;
  }
}
