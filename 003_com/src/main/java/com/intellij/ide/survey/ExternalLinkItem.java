package com.intellij.ide.survey;

import javax.swing.Icon;

// A link shown in a panel that opens a page outside the IDE.
final class ExternalLinkItem {

  final String text;
  final Icon icon;
  final String url;

  ExternalLinkItem(String text, char keyHigh, char keyMiddle, int keyLow, Icon icon, String url) {
    this.text = text;
    this.icon = icon;
    this.url = url;
  }
}
