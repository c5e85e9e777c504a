package com.intellij.ide.feedback;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;

import java.util.List;

// Finds the early-access feedback consent the panel asks for.
final class ConsentStore {
  private ConsentStore() {
  }

  static Consent loadConsent(long key) {
    List<Consent> consents = ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent()).getFirst();
    return consents.isEmpty() ? null : consents.get(0);
  }
}
