package com.jetbrains.security.digest.bundled.library.crypto.params;

// The public key a signature is checked against.
public class KeyParameters {
}
