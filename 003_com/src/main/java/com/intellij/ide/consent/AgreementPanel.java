package com.intellij.ide.consent;

// The panel of one agreement in the agreement dialog.
public interface AgreementPanel {
}
