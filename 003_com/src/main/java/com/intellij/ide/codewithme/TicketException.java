package com.intellij.ide.codewithme;

// The licence server gave no ticket.
class TicketException extends Exception {
  TicketException(String message) {
    super(message);
  }
}
