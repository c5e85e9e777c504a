/*
 * Holds a window's back buffer and the colour, background and font that each new Graphics2D on it
 * starts with. Every createGraphics call counts as one drawing operation. flush raises the
 * connection's frame count only when something was counted, and clear resets the count without
 * raising it. After dispose, no graphics can be made.
 */
package com.jetbrains.rdserver.lux.adapter

import com.jetbrains.rdserver.lux.services.LuxHostConnection
import java.awt.Color
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.image.BufferedImage

/** Paints a window for a client into a back buffer and counts the drawing done since the last flush. */
class LuxGraphicsAdapter(val connection: LuxHostConnection, width: Int, height: Int) {
  /**
   * Sizes below 1 become 1, since BufferedImage rejects zero or negative sizes; for example, 0×300
   * gives a 1×300 image.
   */
  var backBuffer: BufferedImage? = BufferedImage(width.coerceAtLeast(1), height.coerceAtLeast(1), BufferedImage.TYPE_INT_ARGB)
    private set
  private var graphicsConfiguration: GraphicsConfiguration? = null
  private var color: Color = Color.BLACK
  private var background: Color = Color.WHITE
  private var font: Font? = null
  private var operations = 0

  fun createGraphics(): Graphics2D? = backBuffer?.createGraphics()?.also { g ->
    operations++
    g.color = color
    g.background = background
    font?.let { g.font = it }
  }

  /**
   * Counts as an operation too, because it goes through createGraphics.
   */
  fun getFontMetrics(font: Font): FontMetrics? = createGraphics()?.let { g -> g.getFontMetrics(font).also { g.dispose() } }

  fun setColor(c: Color) {
    color = c
  }

  fun setBackground(c: Color) {
    background = c
  }

  fun setFont(f: Font) {
    font = f
  }

  fun setGraphicsConfiguration(gc: GraphicsConfiguration) {
    graphicsConfiguration = gc
  }

  fun drawOperationsCollected(): Int = operations

  /** Sends what was drawn: the count starts again. */
  fun flush() {
    if (operations > 0) connection.framesFlushed++
    operations = 0
  }

  fun clear() {
    operations = 0
  }

  fun dispose() {
    operations = 0
    backBuffer = null
  }
}
