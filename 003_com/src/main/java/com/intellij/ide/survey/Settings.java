package com.intellij.ide.survey;

// The collaboration settings model that the settings panels read and listen to.
public interface Settings {
}
