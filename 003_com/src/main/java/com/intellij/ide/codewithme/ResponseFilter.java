package com.intellij.ide.codewithme;

// Whether a licence server answer, or the error in its place, is one to keep.
public interface ResponseFilter<T> {
  boolean accept(T response, Throwable error);
}
