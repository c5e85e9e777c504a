package com.intellij.ide.survey;

// The survey step of a survey's actions.
interface SurveyStep {
}
