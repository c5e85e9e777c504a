package com.intellij.ide.channel;

// What a channel holds for the agreement: the licence the agreement is asked for.
public interface AgreementHolder {
}
