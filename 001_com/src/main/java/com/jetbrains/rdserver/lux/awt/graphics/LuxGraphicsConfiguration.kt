/*
 * Describes a client's screen to AWT as a fixed scale and bounds, with the default RGB colour
 * model and an optional device.
 */
package com.jetbrains.rdserver.lux.awt.graphics

import java.awt.GraphicsConfiguration
import java.awt.GraphicsDevice
import java.awt.Rectangle
import java.awt.geom.AffineTransform
import java.awt.image.ColorModel

/** The screen of a client, as its scale and bounds; [device] is the host's device the painting is made on. */
class LuxGraphicsConfiguration(private val device: GraphicsDevice?, val scale: Double, private val bounds: Rectangle) : GraphicsConfiguration() {
  override fun getDevice(): GraphicsDevice? = device

  override fun getColorModel(): ColorModel = ColorModel.getRGBdefault()

  override fun getColorModel(transparency: Int): ColorModel = ColorModel.getRGBdefault()

  /**
   * Scales both axes by scale, so at 2.0 a 10-pixel line covers 20 device pixels.
   */
  override fun getDefaultTransform(): AffineTransform = AffineTransform.getScaleInstance(scale, scale)

  override fun getNormalizingTransform(): AffineTransform = AffineTransform()

  /**
   * Returns a copy, because Rectangle is mutable.
   */
  override fun getBounds(): Rectangle = Rectangle(bounds)

  /**
   * Ignores the device, as hashCode does, so configurations with the same scale and bounds are
   * equal whatever their device.
   */
  override fun equals(other: Any?): Boolean = other is LuxGraphicsConfiguration && other.scale == scale && other.bounds == bounds

  override fun hashCode(): Int = bounds.hashCode() * 31 + scale.hashCode()
}
