package com.intellij.ide.survey;

// The model of the options panel, whose content is refreshed from the session.
public interface RefreshableContent extends ComponentSink, Settings {
  void reload();
}
