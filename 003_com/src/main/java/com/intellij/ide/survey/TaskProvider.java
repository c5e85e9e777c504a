/*
 * A generic task contract whose key-taking methods check completion, run the task and fetch a
 * possibly null result.
 */
package com.intellij.ide.survey;

import org.jetbrains.annotations.Nullable;

public interface TaskProvider<T> {

  boolean isDone(long key);

  void execute(long key);

  @Nullable Object getResult(long key);
}
