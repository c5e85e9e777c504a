package com.intellij.ide.survey;

import java.util.concurrent.CompletionStage;

// The model of the collaboration settings panel: its options and the action its main button runs.
public interface OptionsModel extends ComponentSink, Settings {
  CompletionStage runAction();
}
