package com.intellij.ide.consent;

import com.intellij.ide.consent.model.NotificationKind;
import com.intellij.ide.consent.model.NotificationSpec;

import java.util.List;

// A notification read from its XML text.
record XmlNotificationSpec(NotificationKind kind, String content, String title, String primaryText, List actions)
  implements NotificationSpec {
}
