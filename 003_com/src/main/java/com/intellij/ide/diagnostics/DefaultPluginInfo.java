/*
 * Serves plug-in details from values fixed at construction, except the enabled state, which is
 * asked of the supplier on each call. The key arguments are not read; each getter returns its
 * stored field.
 */
package com.intellij.ide.diagnostics;

import com.intellij.openapi.extensions.PluginId;
import com.intellij.util.Producer;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DefaultPluginInfo implements PluginInfo {
  private final String name;
  private final PluginId id;
  private final String vendor;
  private final Date releaseDate;
  private final int priority;
  private final boolean isBundled;
  private final Producer<Boolean> isEnabledSupplier;

  DefaultPluginInfo(String name, PluginId id, String vendor, Date releaseDate, int priority, boolean isBundled,
                    Producer<Boolean> isEnabledSupplier) {
    this.name = name;
    this.id = id;
    this.vendor = vendor;
    this.releaseDate = releaseDate;
    this.priority = priority;
    this.isBundled = isBundled;
    this.isEnabledSupplier = isEnabledSupplier;
  }

  @Override
  public String getName(long key) {
    return name;
  }

  @Override
  public @NotNull PluginId getId(char keyHigh, char keyMid, int keyLow) {
    return id;
  }

  @Override
  public String getVendor(char keyHigh, char keyMid, int keyLow) {
    return vendor;
  }

  @Override
  public @Nullable Date getReleaseDate(long key) {
    // May be null when no release date was given.
    return releaseDate;
  }

  @Override
  public int getPriority(long key) {
    // Priority is whatever the creator passed, whereas the descriptor-backed variant always
    // reports zero.
    return priority;
  }

  @Override
  public boolean isEnabled(char keyHigh, char keyMid, int keyLow) {
    // Boolean.TRUE.equals turns a null or false answer from the producer into false instead of
    // failing on unboxing.
    return Boolean.TRUE.equals(isEnabledSupplier.produce());
  }

  @Override
  public boolean isBundled(long key) {
    return isBundled;
  }
}
