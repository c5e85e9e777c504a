// Stand-in for the host platform: the application's message bus; a topic's publisher calls every subscriber in order.
package com.intellij.util.messages;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageBus {
  private final Map<Topic<?>, List<Object>> subscribers = new ConcurrentHashMap<>();

  public SimpleMessageBusConnection connect() {
    return new SimpleMessageBusConnection(this);
  }

  public SimpleMessageBusConnection simpleConnect() {
    return new SimpleMessageBusConnection(this);
  }

  <L> void subscribe(Topic<L> topic, L handler) {
    subscribers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(handler);
  }

  <L> void unsubscribe(Topic<L> topic, L handler) {
    List<Object> handlers = subscribers.get(topic);
    if (handlers != null) handlers.remove(handler);
  }

  public <L> L syncPublisher(Topic<L> topic) {
    Class<L> type = topic.getListenerClass();
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
      for (Object handler : subscribers.getOrDefault(topic, List.of())) {
        try {
          method.invoke(handler, args);
        }
        catch (InvocationTargetException e) {
          // The first handler exception ends delivery to the rest, unlike the platform, which
          // still calls every other subscriber.
          throw e.getTargetException();
        }
      }
      return null;
    }));
  }
}
