package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxGraphics
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.util.concurrent.CopyOnWriteArrayList

/** Hears when a renderer's bitmap is made anew. */
interface LuxRendererListener {
  fun rendererUpdated(width: Int, height: Int)
}

/** Draws a remote panel's graphics into a bitmap of the panel's size, and the bitmap onto the panel. */
class LuxRenderer(private val lifetime: Lifetime, private val panel: LuxFrontendPanel, private val graphics: LxGraphics) {
  val listeners: MutableList<LuxRendererListener> = CopyOnWriteArrayList()
  private var bitmap: BufferedImage? = null

  val bitmapSizeInBytes: Long get() = bitmap?.let { it.width.toLong() * it.height * 4 } ?: 0

  /** Makes the bitmap anew at the panel's size. */
  fun updateRenderer() {
    if (!lifetime.isAlive || panel.width <= 0 || panel.height <= 0) return
    bitmap = BufferedImage(panel.width, panel.height, BufferedImage.TYPE_INT_ARGB)
    listeners.forEach { it.rendererUpdated(panel.width, panel.height) }
  }

  fun draw(g: Graphics2D) {
    bitmap?.let { g.drawImage(it, 0, 0, null) }
  }
}
