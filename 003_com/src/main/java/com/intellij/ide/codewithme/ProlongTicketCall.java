package com.intellij.ide.codewithme;

// A request to prolong a ticket: the session asking, the ticket's id and the ticket itself.
final class ProlongTicketCall {
  private final TicketClient client;
  private final String ticketId;
  private final long key;
  private final ModalityAware ticket;

  ProlongTicketCall(TicketClient client, String ticketId, long key, ModalityAware ticket) {
    this.client = client;
    this.ticketId = ticketId;
    this.key = key;
    this.ticket = ticket;
  }
}
