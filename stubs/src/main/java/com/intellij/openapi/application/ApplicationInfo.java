// Stand-in for the host platform: facts about the running IDE build; the build date is read from the system property idea.build.date (yyyyMMdd).
package com.intellij.openapi.application;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;

public abstract class ApplicationInfo {
  /** The IDE's version name, from the system property idea.version.name. */
  public String getVersionName() {
    return System.getProperty("idea.version.name");
  }

  /** The build number, from the system property idea.build.number (SNAPSHOT when not set). */
  public com.intellij.openapi.util.BuildNumber getBuild() {
    return com.intellij.openapi.util.BuildNumber.fromString(System.getProperty("idea.build.number", "SNAPSHOT"));
  }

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

  /** The time the build was made: the start of its build date. */
  public ZonedDateTime getBuildTime() {
    return getMajorReleaseBuildDate().toInstant().atZone(ZoneId.systemDefault());
  }
}
