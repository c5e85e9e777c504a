package com.intellij.ide.codewithme;

// The licence server knows no such licence.
public class LicenseException extends Exception {
  public LicenseException() {
  }

  public LicenseException(String message) {
    super(message);
  }
}
