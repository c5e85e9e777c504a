// Stand-in for the host platform: the usage statistics' event Data type; nothing is recorded here.
package com.intellij.ide.statistics;

public interface EventData {
}
