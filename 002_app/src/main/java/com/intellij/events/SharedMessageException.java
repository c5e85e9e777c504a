/*
 * Checked exception that can wrap a cause. It also keeps one static message shared by the whole
 * class, which any code can set or read independently of instances.
 */
package com.intellij.events;

public class SharedMessageException extends Exception {
  private static String sharedMessage;

  static {
    String msg = getSharedMessage();
    if (msg != null) setSharedMessage("");
  }

  public SharedMessageException() {}

  public SharedMessageException(final Throwable cause) {
    super(cause);
  }

  public static void setSharedMessage(final String sharedMessage) {
    SharedMessageException.sharedMessage = sharedMessage;
  }

  public static String getSharedMessage() {
    return sharedMessage;
  }
}
