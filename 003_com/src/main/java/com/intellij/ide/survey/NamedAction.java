/*
 * Holds a Runnable and a name behind KeyHandler: handle runs a Runnable and getName returns a
 * String, and both values are fetched as fields of this object through ReflectionLookup.
 */
package com.intellij.ide.survey;

import com.jetbrains.codeWithMe.model.ReflectionLookup;

class NamedAction implements KeyHandler {

  final Runnable action;
  final String name;

  NamedAction(Runnable action, String name) {
    this.action = action;
    this.name = name;
  }

  @Override
  public void handle(char key_q_one, char key_q_two, int key_q_three) {
    try {
      Runnable callback =
              (Runnable) ReflectionLookup.resolveField(
                      299370132557736167l,
                      (long)key_q_one << 48 | (long)key_q_two << 48 >>> 16 | (long)key_q_three << 32 >>> 32
              ).get(this);
      callback.run();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public String getName(long key_l_two) {
    try {
      return (String)
              ReflectionLookup.resolveField(
                      8451607049427269593l,
                      key_l_two
              ).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
