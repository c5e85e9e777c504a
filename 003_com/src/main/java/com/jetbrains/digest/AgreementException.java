package com.jetbrains.digest;

// Thrown when a signed agreement or licence text can't be read; also holds the guard switch the digest classes read.
public class AgreementException extends Exception {
  private static String[] keys = new String[0];

  public AgreementException(String message) {
    super(message);
  }

  public static String[] keys() {
    return keys;
  }
}
