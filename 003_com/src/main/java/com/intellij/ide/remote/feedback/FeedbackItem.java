package com.intellij.ide.remote.feedback;

// The page a settings option leads to; the settings panel shows the collaboration options for one of them.
public interface FeedbackItem {
}
