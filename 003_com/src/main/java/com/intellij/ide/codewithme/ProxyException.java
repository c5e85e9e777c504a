package com.intellij.ide.codewithme;

// The licence server could not be reached through the proxy.
class ProxyException extends Exception {
  ProxyException(String message) {
    super(message);
  }
}
