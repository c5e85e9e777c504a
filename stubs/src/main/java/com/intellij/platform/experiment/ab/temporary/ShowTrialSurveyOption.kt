// Stand-in for the host platform: the A/B experiment option that shows the trial survey; no experiment runs here, so it is on only when the system property ide.trial.survey is true.
package com.intellij.platform.experiment.ab.temporary

object ShowTrialSurveyOption {
  @JvmStatic
  fun isTrialSurveyEnabled(): Boolean = java.lang.Boolean.getBoolean("ide.trial.survey")
}
