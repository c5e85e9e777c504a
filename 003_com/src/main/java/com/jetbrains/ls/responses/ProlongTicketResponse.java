package com.jetbrains.ls.responses;

// The licence server's answer to a request to prolong a ticket.
public class ProlongTicketResponse extends AbstractFloatingResponse {
}
