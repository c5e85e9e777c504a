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

  /** A message with the given buttons; no one answers here, so show() gives no button (null). */
  public static final class Message extends MessageDialogBuilder {
    private String[] buttons = new String[0];

    public Message(String title, String message) {
      super(title, message);
    }

    public Message buttons(String[] buttons) {
      this.buttons = buttons;
      return this;
    }

    public String show(com.intellij.openapi.project.Project project, Component parent) {
      return null;
    }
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
