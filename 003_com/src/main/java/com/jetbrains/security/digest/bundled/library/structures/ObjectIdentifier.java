package com.jetbrains.security.digest.bundled.library.structures;

// An algorithm's object identifier.
public class ObjectIdentifier {
}
