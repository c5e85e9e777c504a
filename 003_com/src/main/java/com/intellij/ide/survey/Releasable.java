/*
 * A one-method interface for objects that support a release call.
 */
package com.intellij.ide.survey;

public interface Releasable {
  void release();
}
