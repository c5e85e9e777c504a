package com.jetbrains.security.digest.bundled.library.structures;

// The empty parameters value of an algorithm identifier.
public class NullValue {
}
