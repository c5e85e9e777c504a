package com.intellij.ide.codewithme;

// A licence holder that was granted to a signed-in account.
public interface DialogOwner {
}
