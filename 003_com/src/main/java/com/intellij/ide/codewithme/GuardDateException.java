package com.intellij.ide.codewithme;

import java.util.Date;

// A licence holder that is out of date.
public final class GuardDateException extends GuardException {
  private final long key;
  private final Date date;

  public GuardDateException(long key, Date date) {
    this.key = key;
    this.date = date;
  }
}
