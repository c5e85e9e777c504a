package com.intellij.ide.survey;

// A permission a collaboration option grants to participants.
public interface Permission {
}
