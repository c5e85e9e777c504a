package com.intellij.ide.consent;

// Hears about the user's agreement while a remote panel is open.
public interface AgreementListener {
}
