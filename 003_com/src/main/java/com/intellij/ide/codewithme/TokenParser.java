package com.intellij.ide.codewithme;

// Reads the parts of a ticket's token.
public final class TokenParser {
  private final String token;

  public TokenParser(String token) {
    this.token = token;
  }
}
