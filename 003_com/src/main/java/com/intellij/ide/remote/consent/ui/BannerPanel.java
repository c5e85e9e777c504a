package com.intellij.ide.remote.consent.ui;

import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;

// The inline banner a form panel shows above its content.
final class BannerPanel extends InlineBanner {
  BannerPanel(KeyHandler<?> owner, String html, EditorNotificationPanel.Status status) {
    super(html, status);
  }
}
