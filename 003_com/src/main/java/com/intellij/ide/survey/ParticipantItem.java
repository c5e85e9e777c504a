package com.intellij.ide.survey;

// An action offered to the user in the trial survey.
interface ParticipantItem {
}
