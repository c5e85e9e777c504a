package com.intellij.ide.codewithme;

// Shows the user the state of the product's licence.
interface StatusReporter {
}
