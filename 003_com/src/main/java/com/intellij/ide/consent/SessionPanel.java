package com.intellij.ide.consent;

import com.intellij.ide.feedback.CommandContext;
import com.intellij.ide.survey.ComponentSink;
import com.intellij.ui.components.JBPanel;

import java.awt.FlowLayout;

// The left part of a consent dialog's button row, showing the session's model state.
public class SessionPanel extends JBPanel<SessionPanel> {
  final ComponentSink model;
  final CommandContext session;

  public SessionPanel(ComponentSink model, long key) {
    super(new FlowLayout(FlowLayout.LEFT));
    this.model = model;
    this.session = null;
  }

  // Under a consent panel: the session's model.
  public SessionPanel(CommandContext session, char keyHigh, char keyMiddle, int keyLow) {
    super(new FlowLayout(FlowLayout.LEFT));
    this.model = null;
    this.session = session;
  }
}
