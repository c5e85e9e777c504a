/*
 * Runs as an application task: the consumer gets the application first, and the follow-up
 * runnable, if any, runs after it returns.
 */
package com.intellij.ide.consent;

import com.intellij.openapi.application.Application;

import java.util.function.Consumer;

// Hands the application to a consumer, then runs the follow-up.
final class ConsumerTask implements ApplicationTask {
  private final Consumer consumer;
  private final Runnable runnable;

  ConsumerTask(Consumer consumer, Runnable runnable) {
    this.consumer = consumer;
    this.runnable = runnable;
  }

  @Override
  public void run(Application application) {
    consumer.accept(application);
    // A null follow-up is allowed; if the consumer throws, the follow-up does not run.
    if (runnable != null) runnable.run();
  }
}
