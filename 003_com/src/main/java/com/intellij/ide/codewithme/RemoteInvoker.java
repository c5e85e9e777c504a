package com.intellij.ide.codewithme;

// Opens the sign-in page of an account session request.
public interface RemoteInvoker {
}
