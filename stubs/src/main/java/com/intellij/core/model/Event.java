// Stand-in for the host platform: an event with its name and value.
package com.intellij.core.model;

public class Event {
    private final String name;
    private final Object value;

    public Event(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }
    public Object getValue() { return value; }

    public String toString() {
        return name + ": " + value;
    }
}
