package com.intellij.ide.agreements;

// Agreement Info of the agreements the session dialogs show (read through the reflective tables).
public interface AgreementInfo {
}
