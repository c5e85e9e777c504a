package com.intellij.account.T.t;

// The failure the licensing code catches and passes on around its checks.
public class m extends RuntimeException {
}
