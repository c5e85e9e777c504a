package com.intellij.ide.codewithme;

// The licence server gave no ticket; it may say what to tell the user, what to log and how to mend it.
class TicketException extends Exception {
  private final String userMessage;
  private final String details;
  private final String hint;
  private final boolean flag;

  TicketException(String message) {
    this(message, null, null, null, false);
  }

  TicketException(String message, String userMessage, String details, String hint, boolean flag) {
    super(message);
    this.userMessage = userMessage;
    this.details = details;
    this.hint = hint;
    this.flag = flag;
  }
}
