/*
 * Callback contract: handle receives a listener and the event to process.
 */
package com.intellij.events;

import com.intellij.core.model.Event;
import com.intellij.core.listeners.Listener;

public interface EventHandler {
  public void handle(Listener listener, Event event);
}
