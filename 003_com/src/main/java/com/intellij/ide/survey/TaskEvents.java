/*
 * Joins TaskLifecycle and Cancellable; its listener lists are interface fields, so they are static
 * and shared by all implementers.
 */
package com.intellij.ide.survey;

public interface TaskEvents extends TaskLifecycle, Cancellable {
  ListenerList<StateListener> stateListeners  = new ListenerList<>();

  ListenerList<Runnable> cancelHandlers = new ListenerList<>();
}
