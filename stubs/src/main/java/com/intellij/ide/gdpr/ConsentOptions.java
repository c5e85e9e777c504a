// Stand-in for the host platform: the consents known to the application, kept in memory by id.
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class ConsentOptions {
  private static final ConsentOptions INSTANCE = new ConsentOptions();
  /** The id of the early-access feedback consent. */
  public static final String EAP_FEEDBACK_ID = "eap";

  private final Map<String, Consent> consents = new LinkedHashMap<>();

  public static ConsentOptions getInstance() {
    return INSTANCE;
  }

  public static Predicate<Consent> condEAPFeedbackConsent() {
    return consent -> EAP_FEEDBACK_ID.equals(consent.getId());
  }

  /** The consents that pass the filter, and whether one of them still needs the user's confirmation. */
  public synchronized Pair<List<Consent>, Boolean> getConsents(Predicate<Consent> filter) {
    List<Consent> result = new ArrayList<>();
    for (Consent consent : consents.values()) {
      if (filter.test(consent)) result.add(consent);
    }
    return new Pair<>(result, !result.isEmpty());
  }

  public synchronized void setConsents(Collection<Consent> update) {
    for (Consent consent : update) {
      consents.put(consent.getId(), consent);
    }
  }
}
