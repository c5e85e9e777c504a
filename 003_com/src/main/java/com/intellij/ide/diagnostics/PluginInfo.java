package com.intellij.ide.diagnostics;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.Producer;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @see PluginInfo#fromDescriptor
 * @see PluginInfo#create
 */
public interface PluginInfo {
  @NlsSafe
  String getName(long key);

  @NotNull PluginId getId(char keyHigh, char keyMid, int keyLow);

  String getVendor(char keyHigh, char keyMid, int keyLow);

  @Nullable Date getReleaseDate(long key);
  int getPriority(long key);

  boolean isEnabled(char keyHigh, char keyMid, int keyLow);

  default @Nullable String getDescription(long key) {
    return null;
  }

  default boolean isActive(char keyHigh, char keyMid, int keyLow) {
    return true;
  }

  default boolean isBundled(long key) {
    return false;
  }

  default boolean isOptional(char keyHigh, char keyMid, int keyLow) {
    return false;
  }

  static PluginInfo create(String name,
                           PluginId pluginId,
                           String vendor,
                           Date releaseDate,
                           int priority,
                           boolean isBundled,
                           Producer<Boolean> isEnabledSupplier) {
    return new DefaultPluginInfo(name, pluginId, vendor, releaseDate, priority, isBundled, isEnabledSupplier);
  }

  static PluginInfo fromDescriptor(IdeaPluginDescriptor descriptor) {
    return new DescriptorPluginInfo(descriptor);
  }
}
