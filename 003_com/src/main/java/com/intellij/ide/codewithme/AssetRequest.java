package com.intellij.ide.codewithme;

import com.intellij.ide.consent.RequestSource;

import java.util.List;

// A request for licence assets: where it comes from, the state it is made in and the certificates it carries.
public final class AssetRequest {
  private final RequestSource source;
  private final RequestState state;
  private final List certificates;

  public AssetRequest(RequestSource source, RequestState state, char keyHigh, List certificates, char keyMid, int keyLow) {
    this.source = source;
    this.state = state;
    this.certificates = certificates;
  }

  public AssetRequest(long key, RequestSource source) {
    this.source = source;
    this.state = null;
    this.certificates = List.of();
  }
}
