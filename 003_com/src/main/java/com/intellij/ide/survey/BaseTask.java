package com.intellij.ide.survey;

// A background task keyed by its owner; the flag tells whether it may be cancelled.
abstract class BaseTask {

  final Object key;
  final boolean flag;

  BaseTask(Object key, boolean flag) {
    this.key = key;
    this.flag = flag;
  }

  public abstract void execute(long key);
}
