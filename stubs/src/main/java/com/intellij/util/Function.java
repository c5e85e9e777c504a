// Stand-in for the host platform: a function from a parameter to a result.
package com.intellij.util;

@FunctionalInterface
public interface Function<Param, Result> {
  Result fun(Param param);
}
