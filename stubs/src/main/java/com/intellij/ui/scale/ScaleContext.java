// Stand-in for the host platform: the scale of a UI context; the stand-in's screen is not scaled.
package com.intellij.ui.scale;

public final class ScaleContext {
  private final double scale;

  private ScaleContext(double scale) {
    this.scale = scale;
  }

  public static ScaleContext create() {
    return new ScaleContext(1.0);
  }
}
