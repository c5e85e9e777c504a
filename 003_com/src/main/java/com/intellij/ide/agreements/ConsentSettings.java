package com.intellij.ide.agreements;

// The consent settings that decide whether the session dialogs show an agreement.
public interface ConsentSettings {
}
