package com.jetbrains.codeWithMe.pki;

/** Verifies a token's signature; TokenPayload reaches its members reflectively. */
public class SignatureVerifier {
}
