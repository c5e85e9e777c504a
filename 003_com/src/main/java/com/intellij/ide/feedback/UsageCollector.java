package com.intellij.ide.feedback;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Logs the consent panel's usage events: an event name with one named value and the input event behind it.
public final class UsageCollector {
  public static final String PRODUCT_CLICKED = "product.clicked";
  public static final String PRODUCT_ID = "product_id";

  private static final UsageCollector INSTANCE = new UsageCollector();

  private final List<Map<String, Object>> events = new ArrayList<>();

  public static UsageCollector getInstance(long key) {
    return INSTANCE;
  }

  public synchronized void log(String event, char keyHigh, String field, String value, char keyMiddle, int keyLow,
                               FusInputEvent input) {
    events.add(Map.of("event", event, field, String.valueOf(value)));
  }
}
