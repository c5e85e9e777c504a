package com.intellij.ide.remote;

// The channel a remote panel talks to the session through; the panels hold it and pass it on.
public interface Channel {
}
