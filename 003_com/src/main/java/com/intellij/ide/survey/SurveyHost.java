package com.intellij.ide.survey;

import java.util.concurrent.CompletionStage;

// What the trial survey's panel asks of its controller: its two actions, the survey, and the survey page.
interface SurveyHost {

  CompletionStage<Void> runPrimaryAction();

  CompletionStage<Void> runSecondaryAction();

  CompletionStage<Void> startTrialSurvey();

  void openSurveyInBrowser(long key);
}
