/*
 * Answers plug-in queries by delegating each one to the wrapped plug-in descriptor, so values
 * reflect the descriptor at call time; key arguments are ignored.
 */
package com.intellij.ide.diagnostics;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DescriptorPluginInfo implements PluginInfo {
  private final IdeaPluginDescriptor descriptor;

  DescriptorPluginInfo(IdeaPluginDescriptor descriptor) {
    this.descriptor = descriptor;
  }

  @Override
  public String getName(long key) {
    return descriptor.getName();
  }

  @Override
  public @NotNull PluginId getId(char keyHigh, char keyMid, int keyLow) {
    return descriptor.getPluginId();
  }

  @Override
  public String getVendor(char keyHigh, char keyMid, int keyLow) {
    return descriptor.getVendor();
  }

  @Override
  public @Nullable Date getReleaseDate(long key) {
    // Passes through the descriptor's date, which may be null.
    return descriptor.getReleaseDate();
  }

  @Override
  public int getPriority(long key) {
    // Priority is not taken from the descriptor; every instance reports zero.
    return 0;
  }

  @Override
  public boolean isEnabled(char keyHigh, char keyMid, int keyLow) {
    return descriptor.isEnabled();
  }

  @Override
  public boolean isBundled(long key) {
    return descriptor.isBundled();
  }
}
