/*
 * A task whose execute does nothing, and whose key and flag go unchanged to BaseTask.
 */
package com.intellij.ide.survey;

class NoOpTask extends BaseTask {
  NoOpTask(Object key, boolean flag) {
    super(key, flag);
  }

  @Override
  public void execute(long key) {}
}
