package com.jetbrains.ls.responses;

// The licence server's answer to a request to release a ticket.
public class ReleaseTicketResponse extends AbstractFloatingResponse {
}
