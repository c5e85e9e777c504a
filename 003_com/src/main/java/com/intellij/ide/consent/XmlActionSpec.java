package com.intellij.ide.consent;

import com.intellij.ide.consent.model.ActionSpec;

// An action read from a notification's XML text: its label and its value.
record XmlActionSpec(String text, String value) implements ActionSpec {
}
