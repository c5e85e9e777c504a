// Stand-in for the host platform: yes/no message dialogs. No one answers a dialog here: it closes unanswered (no).
package com.intellij.openapi.ui;

import java.awt.Component;

public abstract class MessageDialogBuilder {
  final String title;
  final String message;

  MessageDialogBuilder(String title, String message) {
    this.title = title;
    this.message = message;
  }

  public static YesNo yesNo(String title, String message) {
    return new YesNo(title, message);
  }

  public static final class YesNo extends MessageDialogBuilder {
    private String yesText = "Yes";
    private String noText = "No";

    YesNo(String title, String message) {
      super(title, message);
    }

    public YesNo yesText(String text) {
      yesText = text;
      return this;
    }

    public YesNo noText(String text) {
      noText = text;
      return this;
    }

    public boolean ask(Component parent) {
      return false;
    }
  }
}
