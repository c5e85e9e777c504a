// Stand-in for the host platform: a callback that processes a value and tells whether to go on.
package com.intellij.util;

@FunctionalInterface
public interface Processor<T> {
  boolean process(T t);
}
