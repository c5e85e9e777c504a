// Stand-in for the host platform: the end-user agreement documents per product, with the version the user accepted.
package com.intellij.ide.gdpr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EndUserAgreement {
  private static final Map<String, Version> accepted = new ConcurrentHashMap<>();
  private static final Map<String, String> contents = new ConcurrentHashMap<>();

  private EndUserAgreement() {
  }

  public static Version getAcceptedVersion(String productCode) {
    return accepted.getOrDefault(productCode, Version.UNKNOWN);
  }

  public static void setAccepted(String productCode, Version version) {
    accepted.put(productCode, version);
  }

  public static void updateContent(String productCode, String content) {
    contents.put(productCode, content);
  }

  public static String getContent(String productCode) {
    return contents.get(productCode);
  }
}
