package com.intellij.ide.survey;

// The model of the remote settings panel: the session's entries and what is enabled.
public interface RootContainer extends ComponentSink {
}
