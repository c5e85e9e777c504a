package com.intellij.ide.codewithme;

// What an account session request answered; the empty one holds no account.
public final class ClientInfo {
  public static ClientInfo empty() {
    return new ClientInfo();
  }
}
