package com.intellij.ide.remote.ui;

import com.intellij.ide.core.Platform;

import java.text.MessageFormat;

// Texts of the remote panels, read from the message bundle.
final class UIChecks {
  private UIChecks() {
  }

  static String loadNlsBundleMessage(String key, long id, Object[] params) {
    String text = Platform.text(key, id);
    return params.length == 0 ? text : MessageFormat.format(text, params);
  }
}
