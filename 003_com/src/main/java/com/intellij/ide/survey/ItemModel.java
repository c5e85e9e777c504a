package com.intellij.ide.survey;

// A kind of panel model that AbstractRemoteProxy tells apart when it resolves a model's event context.
public interface ItemModel extends ComponentSink {
}
