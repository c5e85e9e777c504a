package com.intellij.account.model;

// The agreement a consent dialog shows; the dialog's texts are looked up for it.
public interface AgreementHolder {
}
