package com.intellij.ide.remote.session;

// One entry of a session's list; its value is what the panels show.
public interface SessionEntry {
  String getValue();
}
