package com.intellij.ide.survey;

import com.intellij.ide.remote.Channel;

import java.util.concurrent.CopyOnWriteArrayList;

// Listeners of one kind, kept in the order they were added; also holds the channels guard the sharing panel reads.
public class ListenerList<T> extends CopyOnWriteArrayList<T> {

  private static Channel[] activeChannels;

  static Channel[] activeChannels() {
    return activeChannels;
  }
}
