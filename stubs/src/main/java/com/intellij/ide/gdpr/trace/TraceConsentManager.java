// Stand-in for the host platform: whether trace data may be asked for (-Dide.trace.consent=true).
package com.intellij.ide.gdpr.trace;

public final class TraceConsentManager {
  private static final TraceConsentManager INSTANCE = new TraceConsentManager();

  public static TraceConsentManager getInstance() {
    return INSTANCE;
  }

  public boolean canCollectTraceConsent() {
    return Boolean.getBoolean("ide.trace.consent");
  }
}
