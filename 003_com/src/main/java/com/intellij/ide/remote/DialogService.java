package com.intellij.ide.remote;

// The application service the remote settings panel asks for its dialog state.
public interface DialogService {
}
