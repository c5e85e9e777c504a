package com.intellij.ide.feedback;

import com.jetbrains.digest.ConfigItem;

import java.util.List;
import java.util.concurrent.CompletableFuture;

// The session model behind the consent and survey panels.
public interface CommandContext {
  // The sign-in providers the panel offers.
  CompletableFuture<List<ConfigItem>> sendRequest(long key);

  // Starts the session with the chosen provider (none: the default one).
  void bindModel(ConfigItem configItem, long key);

  void scheduleUpdate(char keyHigh, boolean retry, char keyMiddle, int keyLow, String text);

  Stage getState(char keyHigh, char keyMiddle, int keyLow);

  void addListener(long key, Listener listener);

  void addCallback(Callback callback, char keyHigh, char keyMiddle, int keyLow);
}
