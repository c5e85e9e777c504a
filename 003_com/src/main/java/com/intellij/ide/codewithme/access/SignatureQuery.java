package com.intellij.ide.codewithme.access;

// A question that a licence's handle is asked about its signed content.
final class SignatureQuery {
}
