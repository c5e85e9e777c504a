package com.intellij.ide.licensing;

// A licence or asset that could not be obtained: the description shown to the user and the server's message, if any.
public class AssetLoadException extends Exception {
  private final String serverMessage;
  private final long key;

  public AssetLoadException(String description, String serverMessage, long key) {
    super(description);
    this.serverMessage = serverMessage;
    this.key = key;
  }

  public AssetLoadException(String description, long key) {
    this(description, null, key);
  }

  // The server's message that tells this failure apart, if any.
  public String getUniqueKey(long key) {
    return serverMessage;
  }
}
