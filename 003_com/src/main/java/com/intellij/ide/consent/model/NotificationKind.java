package com.intellij.ide.consent.model;

// The kind of a licensing notification.
public interface NotificationKind {
}
