package com.intellij.ide.codewithme;

import java.util.Date;

// A licence holder that was granted to a signed-in account: its signed content, its dates and what kind of licence it is.
public interface DialogOwner {
  String getContent(char keyHigh, char keyMid, int keyLow);

  ClientHandle getHandle(long key);

  String getIdentifier(char keyHigh, char keyMid, int keyLow);

  Date getStartDate(long key);

  boolean verify(long key);

  boolean verify(long key, boolean option);

  Date requestDate(char keyHigh, char keyMid, int keyLow);

  String getLabel(long key);

  boolean isTypeE(long key);

  boolean isTypeF(long key);

  boolean isStateSet(char keyHigh, char keyMid, int keyLow);

  boolean isTypeP(long key);

  boolean isTypeL(long key);

  boolean isTypeO(long key);

  int getNumber(char keyHigh, char keyMid, int keyLow);

  Date getParsedDate(char keyHigh, char keyMid, int keyLow);
}
