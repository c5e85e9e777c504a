package com.intellij.ide.agreement;

import com.intellij.ide.channel.Channel;

// The static guard array the agreement loader checks before each step; it is set in a normal run.
final class ChannelRegistry {
  private static Channel[] channels = new Channel[0];

  private ChannelRegistry() {
  }

  static Channel[] channels() {
    return channels;
  }
}
