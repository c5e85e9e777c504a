/*
 * Presets a non-opaque check box from the consent's accepted state; doSubmit writes back a consent
 * derived from the box's current selection.
 */
package com.intellij.ide.feedback;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

// Shows one consent as a check box and stores the user's answer.
final class ConsentView extends JPanel {
  private final Consent consent;
  private final JCheckBox box;

  ConsentView(long key, Consent consent) {
    this.consent = consent;
    box = new JCheckBox(consent.getName(), consent.isAccepted());
    box.setOpaque(false);
    setOpaque(false);
    add(box);
  }

  void doSubmit(long key) {
    // Toggling the box alone stores nothing; the answer is kept only when doSubmit runs.
    ConsentOptions.getInstance().setConsents(List.of(consent.derive(box.isSelected())));
  }
}
