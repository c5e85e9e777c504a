// Stand-in for the host platform: a message bus topic, named by its listener interface.
package com.intellij.util.messages;

public final class Topic<L> {
  private final Class<L> listenerClass;

  public Topic(Class<L> listenerClass) {
    this.listenerClass = listenerClass;
  }

  public static <L> Topic<L> create(String displayName, Class<L> listenerClass) {
    return new Topic<>(listenerClass);
  }

  public Class<L> getListenerClass() {
    return listenerClass;
  }
}
