package com.intellij.ide.consent;

// The session context a consent or user-list panel works in.
public interface AgreementListener {
}
