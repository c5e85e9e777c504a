// Stand-in for the host platform: the usage statistics' event target type; nothing is recorded here.
package com.intellij.ide.statistics;

public interface EventTarget {
}
