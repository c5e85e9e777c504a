// Stand-in for the host platform: a usage-statistics event a panel reports.
package com.intellij.ide.statistics;

public interface RemoteEvent {
}
