package com.intellij.ide.survey;

// A panel model that performs actions; AbstractRemoteProxy tells it apart when it resolves a model's event context.
public interface ActionHandler extends ComponentSink {
}
