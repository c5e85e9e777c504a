package com.intellij.ide.remote.consent.ui;

import com.intellij.ide.survey.ComponentSink;
import com.intellij.ui.components.JBPanel;

import org.jetbrains.annotations.NotNull;

// Base of the banner form panels: holds the panel's model and lays the panel out on request.
abstract class BasePanel2<T extends ComponentSink> extends JBPanel<BasePanel2<T>> {
  @NotNull
  final ComponentSink uiHandler;

  BasePanel2(@NotNull ComponentSink uiHandler, long key) {
    this.uiHandler = uiHandler;
  }

  abstract void initComponents(char keyHigh, char keyMiddle, int keyLow);
}
