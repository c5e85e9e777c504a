package com.intellij.ide.survey;

// The trial step of a survey's actions.
interface TrialStep {
}
