package com.intellij.ide.codewithme;

// What became of the last request for this product's licence.
interface Session {
}
