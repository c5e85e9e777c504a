package com.intellij.account.agreements;

// The acceptance state of one agreement the session dialogs check.
public interface AgreementHolder {
}
