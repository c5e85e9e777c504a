package com.intellij.ide.consent;

import com.intellij.ide.remote.ActionRegistry;

// Hears about the user's agreement while a remote panel is open.
public interface AgreementListener {
  String getText(ActionRegistry registry);
}
