package com.intellij.account.model;

// A credential of a kind the licence check does not accept.
public class UnsupportedCredential {
}
