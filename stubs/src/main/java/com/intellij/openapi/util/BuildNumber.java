// Stand-in for the host platform: a build number such as "IU-253.1234.5" (product code, then components).
package com.intellij.openapi.util;

public final class BuildNumber {
  private final String productCode;
  private final String components;

  private BuildNumber(String productCode, String components) {
    this.productCode = productCode;
    this.components = components;
  }

  /**
   * Unlike the platform, which parses the components into numbers, this stub keeps the text after
   * the first dash unparsed.
   */
  public static BuildNumber fromString(String text) {
    int dash = text.indexOf('-');
    return dash < 0 ? new BuildNumber("", text) : new BuildNumber(text.substring(0, dash), text.substring(dash + 1));
  }

  public String getProductCode() {
    return productCode;
  }

  public String asStringWithoutProductCodeAndSnapshot() {
    return components.endsWith(".SNAPSHOT") ? components.substring(0, components.length() - ".SNAPSHOT".length()) : components;
  }
}
