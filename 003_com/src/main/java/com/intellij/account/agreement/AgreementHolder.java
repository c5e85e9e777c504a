package com.intellij.account.agreement;

// The agreement a notification is configured for.
public interface AgreementHolder {
}
