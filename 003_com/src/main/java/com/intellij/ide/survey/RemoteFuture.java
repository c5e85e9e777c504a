package com.intellij.ide.survey;

// The binding a ComponentSink returns for a listener.
public interface RemoteFuture {
}
