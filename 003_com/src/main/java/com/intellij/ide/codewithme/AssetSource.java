package com.intellij.ide.codewithme;

import com.intellij.ide.channel.AgreementHolder;

// Where the licence obtained last is kept between runs.
public interface AssetSource {
  boolean fileExists(long key);

  boolean deleteFile(long key);

  void writeToFile(AgreementHolder assets, char keyHigh, char keyMiddle, int keyLow) throws AssetException;

  AgreementHolder loadState(long key);

  ModalityAware lookupConfig(long key);
}
