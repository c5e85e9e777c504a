package com.intellij.ide.licensing.model;

// The licence server's answer listing the account's licences.
public interface Response {
}
