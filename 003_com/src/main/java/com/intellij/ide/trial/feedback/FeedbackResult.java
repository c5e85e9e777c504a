package com.intellij.ide.trial.feedback;

// How the user answered the trial survey; the controller compares it with the known answers.
public interface FeedbackResult {
}
