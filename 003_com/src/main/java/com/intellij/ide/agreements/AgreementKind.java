package com.intellij.ide.agreements;

// Agreement Kind of the agreements the session dialogs show (read through the reflective tables).
public interface AgreementKind {
}
