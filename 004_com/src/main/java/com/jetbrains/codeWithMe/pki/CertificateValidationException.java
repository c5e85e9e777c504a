package com.jetbrains.codeWithMe.pki;

/** A token whose form, certificate or signature does not validate. */
public class CertificateValidationException extends Exception {
  public CertificateValidationException(String message) {
    super(message);
  }
}
