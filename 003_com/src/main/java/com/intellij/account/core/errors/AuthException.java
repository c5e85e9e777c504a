package com.intellij.account.core.errors;

// The account's sign-in was refused.
public class AuthException extends Exception {
  public AuthException(String message) {
    super(message);
  }
}
