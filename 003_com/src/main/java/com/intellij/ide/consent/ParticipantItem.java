package com.intellij.ide.consent;

import com.intellij.ide.survey.Permission;

import javax.swing.JLabel;

// The label beside a settings check box that names the permission the option grants to participants.
public class ParticipantItem extends JLabel {
  public ParticipantItem(char keyHigh, Permission permission, char keyMiddle, int keyLow) {
    super(String.valueOf(permission));
  }
}
