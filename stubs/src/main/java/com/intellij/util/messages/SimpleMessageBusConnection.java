// Stand-in for the host platform: a subscription to a message bus.
package com.intellij.util.messages;

public final class SimpleMessageBusConnection {
  private final MessageBus bus;
  private final java.util.List<Runnable> unsubscribers = new java.util.concurrent.CopyOnWriteArrayList<>();

  SimpleMessageBusConnection(MessageBus bus) {
    this.bus = bus;
  }

  public <L> void subscribe(Topic<L> topic, L handler) {
    bus.subscribe(topic, handler);
    unsubscribers.add(() -> bus.unsubscribe(topic, handler));
  }

  /** Ends every subscription made through this connection. */
  public void disconnect() {
    unsubscribers.forEach(Runnable::run);
    unsubscribers.clear();
  }
}
