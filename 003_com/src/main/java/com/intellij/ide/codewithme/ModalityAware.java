package com.intellij.ide.codewithme;

// One ticket of a product's licence as the licence server issued it; its loading policy is what a stored ticket is written as.
public class ModalityAware {
  private final String productCode;
  private final long annualLevel;
  private final long buildIndex;
  private final String level;
  private final String year;
  private final int ordinal;
  private final String type;
  private final String version;
  private final String timestamp;

  public ModalityAware(String productCode, long annualLevel, long buildIndex, String level, String year, int ordinal, String type,
                      String version, String timestamp) {
    this.productCode = productCode;
    this.annualLevel = annualLevel;
    this.buildIndex = buildIndex;
    this.level = level;
    this.year = year;
    this.ordinal = ordinal;
    this.type = type;
    this.version = version;
    this.timestamp = timestamp;
  }

  // The ticket's fields, one a line, as a stored ticket is written.
  public String getLoadingPolicy(char keyHigh, char keyMiddle, int keyLow) {
    return String.join("\n", productCode, String.valueOf(annualLevel), String.valueOf(buildIndex), level, year,
                       String.valueOf(ordinal), type, version, timestamp);
  }
}
