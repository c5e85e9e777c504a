/*
 * A task that, when executed, reads a Runnable field of itself through ReflectionLookup with the
 * given key and runs it. Any failure passes on unchecked.
 */
package com.intellij.ide.survey;

import com.jetbrains.codeWithMe.model.ReflectionLookup;

class CancelTaskRunner extends BaseTask {

  final Runnable cancelTask;

  CancelTaskRunner(Object key, boolean flag, Runnable runnable) {
    super(key, flag);
    cancelTask = runnable;
  }


  @Override
  public void execute(long key) {
    try {
      Runnable callback =
              (Runnable) ReflectionLookup.resolveField(
                      3698733789878653225l,
                      key
              ).get(this);
      // A failed lookup, a failed cast or an exception from run all end in rethrow.
      callback.run();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
