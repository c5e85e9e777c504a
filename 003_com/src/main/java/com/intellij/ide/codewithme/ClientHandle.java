package com.intellij.ide.codewithme;

// The handle of a licence owner's client data; the consent texts read its properties.
public final class ClientHandle {
  private final String content;

  public ClientHandle(String content, long key) {
    this.content = content;
  }

  @Override
  public String toString() {
    return content;
  }
}
