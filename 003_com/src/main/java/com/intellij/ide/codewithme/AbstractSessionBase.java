package com.intellij.ide.codewithme;

import com.intellij.account.agreement.AgreementHolder;

import java.util.function.Consumer;

// A floating licence's ticket session: the product it runs in, the licence server it asks and its settings; the ticket calls are its subclass's.
public abstract class AbstractSessionBase {
  private final long key;
  private final Host host;
  private final String endpoint;
  private final SessionConfig config;

  protected AbstractSessionBase(long key, Host host, String endpoint, SessionConfig config) {
    this.key = key;
    this.host = host;
    this.endpoint = endpoint;
    this.config = config;
  }

  protected abstract String readLicenseId(char keyHigh, char keyMiddle, int keyLow);

  public abstract void prolongTicket(long key);

  public abstract void releaseTicket(long key);

  public abstract void addListener(AgreementHolder listener, long key) throws AssetException;

  protected abstract TicketResult resolveTicket(char keyHigh, char keyMiddle, ModalityAware ticket, int keyLow);

  protected abstract boolean sendReleaseRequest(String ticket, String token, long key);

  protected abstract ModalityAware obtainTicket(char keyHigh, char keyMiddle, String license, Consumer customLicenseFile,
                                               int keyLow) throws RemoteContext, TicketException, TicketFailedException, LicenseException;
}
