package com.intellij.ide.survey;

// The model of the collaboration (code with me) settings panel.
public interface RemoteHandlerI extends ComponentSink, Settings {
  void runAction();
}
