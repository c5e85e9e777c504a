package com.intellij.ide.codewithme;

// A condition that the check of a licence holder matches a value against.
final class FinalCondition {
}
