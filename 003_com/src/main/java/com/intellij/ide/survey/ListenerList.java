package com.intellij.ide.survey;

import java.util.concurrent.CopyOnWriteArrayList;

// Listeners of one kind, kept in the order they were added.
public class ListenerList<T> extends CopyOnWriteArrayList<T> {
}
