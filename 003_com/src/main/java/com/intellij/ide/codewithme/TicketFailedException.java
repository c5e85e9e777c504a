package com.intellij.ide.codewithme;

// No ticket could be had; the hint, if any, says how to mend it.
public class TicketFailedException extends Exception {
  private final String hint;

  public TicketFailedException(String message) {
    this(message, null);
  }

  public TicketFailedException(String message, String hint) {
    super(message);
    this.hint = hint;
  }
}
