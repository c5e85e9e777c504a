/*
 * Addresses a model's properties by CloseHandler keys: a value can be set or read, or a source
 * property can be bound to a destination through a function, a bifunction or a consumer, each bind
 * returning a RemoteFuture.
 */
package com.intellij.ide.survey;

import com.intellij.ide.consent.ActionPresentation;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

// The model side of a settings panel: its properties, read, set and bound to listeners.
public interface ComponentSink {
  ActionPresentation getResult(long key);

  void setProperty(CloseHandler handler, Object value, long key);

  Object getProperty(long key, CloseHandler handler);

  RemoteFuture bindFunction(CloseHandler source, CloseHandler destination, long key, Function function);

  RemoteFuture bindBiFunction(CloseHandler first, long key, CloseHandler second, CloseHandler destination, BiFunction function);

  RemoteFuture bindConsumer(CloseHandler handler, Consumer consumer, long key);

  /**
   * Unlike the bind methods, this takes its key as three parts: a high char, a middle char and a
   * low int.
   */
  RemoteFuture dispatchPacked(char high, char middle, int low, CloseHandler source, CloseHandler destination, Consumer consumer);
}
