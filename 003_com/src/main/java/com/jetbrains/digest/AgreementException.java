package com.jetbrains.digest;

// An agreement answer that could not be read or verified.
public class AgreementException extends Exception {
}
