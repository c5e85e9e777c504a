package com.intellij.ide.survey;

// A message a settings panel shows in its banner, whether the user may close it, and its actions.
public record NotificationData(String text, boolean closable, ActionItem[] actions) {
}
