// Stand-in for the host platform: facts about the running IDE build, read from system properties (idea.build.date as yyyyMMdd, idea.is.eap).
package com.intellij.openapi.application;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class ApplicationInfo {
  public static ApplicationInfo getInstance() {
    return com.intellij.openapi.application.impl.ApplicationInfoImpl.getShadowInstance();
  }

  /** The date of the build's major release; today when the property is not set. */
  public Calendar getMajorReleaseBuildDate() {
    Calendar calendar = Calendar.getInstance();
    String date = System.getProperty("idea.build.date");
    if (date != null) {
      try {
        calendar.setTime(new SimpleDateFormat("yyyyMMdd").parse(date));
      }
      catch (ParseException e) {
        throw new IllegalArgumentException("idea.build.date: " + date, e);
      }
    }
    return calendar;
  }
}
