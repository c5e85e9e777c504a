package com.intellij.ide.codewithme;

// Reads the parts of a ticket's token.
final class TokenParser {
  private final String token;

  TokenParser(String token) {
    this.token = token;
  }
}
