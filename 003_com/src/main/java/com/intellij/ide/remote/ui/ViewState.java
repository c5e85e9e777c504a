package com.intellij.ide.remote.ui;

// What a remote panel's view shows at the moment.
public interface ViewState {
}
