package com.intellij.ide.remote.consent.survey;

import com.intellij.ide.survey.ComponentSink;

// A kind of panel model that AbstractRemoteProxy tells apart when it resolves a model's event context.
public interface DelegatingHandler extends ComponentSink {
}
