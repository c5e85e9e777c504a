// Stand-in for the host platform: a listener that is told of events.
package com.intellij.core.listeners;

import com.intellij.core.model.Event;

public interface Listener {
    void onEvent(Event event);
}
