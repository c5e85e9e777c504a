package com.intellij.ide.remote.model;

import com.intellij.ide.codewithme.Credentials;

import java.util.function.Consumer;

// A request for a licence ticket: the certificate text it names and who receives the credentials it yields.
public final class TicketRequest {
  private final String certificates;
  private final Consumer<Credentials> callback;

  public TicketRequest(String certificates, char keyHigh, char keyMid, int keyLow, Consumer<Credentials> callback) {
    this.certificates = certificates;
    this.callback = callback;
  }
}
