// Stand-in for the host platform: the usage statistics' event type; nothing is recorded here.
package com.intellij.ide.statistics;

public interface RemoteEvent {
}
