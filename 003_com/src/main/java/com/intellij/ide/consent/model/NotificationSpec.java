package com.intellij.ide.consent.model;

// A licensing notification as its text describes it: kind, content, title, primary text and actions.
public interface NotificationSpec {
}
