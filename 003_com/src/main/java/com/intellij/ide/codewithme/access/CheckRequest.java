package com.intellij.ide.codewithme.access;

import java.util.Date;

// Asks whether a licence's value holds between its start and end dates.
final class CheckRequest {
  private final String value;
  private final long key;
  private final Date startDate;
  private final Date endDate;
  private final boolean option;

  CheckRequest(String value, long key, Date startDate, Date endDate, boolean option) {
    this.value = value;
    this.key = key;
    this.startDate = startDate;
    this.endDate = endDate;
    this.option = option;
  }
}
