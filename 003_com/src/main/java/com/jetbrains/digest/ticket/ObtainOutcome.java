package com.jetbrains.digest.ticket;

// The licence server's answer to a ticket request, and whether it came over a connection.
public record ObtainOutcome<R>(R response, boolean present) {
}
