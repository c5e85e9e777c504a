package com.intellij.ide.feedback.model;

// The pages a card panel can show; CardPanel switches on their names and ordinals.
public enum Page {
}
