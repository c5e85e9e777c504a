package com.intellij.ide.survey;

import com.intellij.ide.channel.AgreementHolder;
import com.intellij.ide.codewithme.ActionRegistry;
import com.intellij.ide.codewithme.AssetSource;
import com.intellij.ide.codewithme.ModalityAware;
import com.intellij.ide.codewithme.Validator;

import java.util.Date;

// What the licensing code asks of the build it runs in: its date, its count, its licence store and the check of a licence holder.
public interface SurveyQuestion {
  boolean isSigned(long callSite);

  boolean isDevelopedByJetBrains(long callSite);

  AgreementHolder createEntry(long callSite, String surveyName);

  ModalityAware createRecord(String surveyName, long userId, String submitDate, String submitTime, int systemSubmitTime,
                             String uploadUrl, long uploaderId, String detail, String note);

  Validator createValidator();

  AssetSource getStorage(long callSite);

  int getCount(char callSiteHigh, char callSiteMid, int callSiteLow);

  ActionRegistry getLogger(char callSiteHigh, char callSiteMid, int callSiteLow);

  Date getDate(char callSiteHigh, char callSiteMid, int callSiteLow);
}
