package com.intellij.ide.codewithme;

import java.util.Date;

// What the licensing code asks of the product it runs in: its build's dates, its tickets and the check of a licence holder.
public interface Host {
  ModalityAware newBuildInfo(String productCode, long annualLevel, String level, String year, int ordinal, String type,
                            long buildIndex, String version, String timestamp);

  Date getMajorReleaseDate(char major, char minor, int patch);

  Date getBuildTime(char major, char minor, int patch);

  Validator createChecker();

  String getEndpoint(char keyHigh, char keyMiddle, int keyLow);
}
