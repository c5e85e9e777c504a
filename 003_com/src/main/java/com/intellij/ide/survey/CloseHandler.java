package com.intellij.ide.survey;

// A named property of a panel's model that a ComponentSink sets, reads and binds listeners to.
public interface CloseHandler {
}
