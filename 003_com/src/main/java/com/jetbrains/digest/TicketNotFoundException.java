package com.jetbrains.digest;

// The licence server has no such ticket.
public class TicketNotFoundException extends Exception {
}
