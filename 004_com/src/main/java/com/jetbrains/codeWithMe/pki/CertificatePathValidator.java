package com.jetbrains.codeWithMe.pki;

/** A set of trusted keys that a token's certificate is validated against; TokenPayload reaches its members reflectively. */
public class CertificatePathValidator {
}
