package com.jetbrains.digest;

// One switched-on entry of a config node: its value, the two optional attributes, and its name.
public class ConfigItem {
  private final String value;
  private final String first;
  private final String second;
  private final String name;

  public ConfigItem(String value, String first, String second, String name) {
    this.value = value;
    this.first = first;
    this.second = second;
    this.name = name;
  }

  public String getId(long key) {
    return value;
  }

  public String getName(long key) {
    return name;
  }

  public String getIconUrl(long key) {
    return first;
  }

  public String getDarkIconUrl(char keyHigh, char keyMiddle, int keyLow) {
    return second;
  }
}
