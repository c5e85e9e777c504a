package com.intellij.ide.codewithme;

// One call to the licence server, made with the connection it is given.
public interface ResponseMapper<T> {
  T map(Object connection, boolean retry) throws Throwable;
}
