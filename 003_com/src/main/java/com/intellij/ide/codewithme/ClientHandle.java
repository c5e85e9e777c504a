package com.intellij.ide.codewithme;

// The handle of a licence owner's client data; the consent texts read its properties.
public final class ClientHandle {
  private final String content;

  public ClientHandle(String content, long key) {
    this.content = content;
  }

  public ClientHandle(Object content, long key) {
    this((String)content, key);
  }

  @Override
  public String toString() {
    return content;
  }
}
