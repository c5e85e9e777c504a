// Stand-in for the host platform's protocol model: the host's remote (Lux) panels that the client draws — their sizes,
// position, cursor, visibility, graphics configuration, the client's own components placed in them, and repaint requests.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap

data class LxSize(val width: Int, val height: Int)

data class LxPoint(val x: Int, val y: Int)

data class LxRect(val x: Int, val y: Int, val width: Int, val height: Int)

/** A cursor by its AWT type. */
data class LxCursor(val type: Int)

/** A screen's scale and bounds. */
data class LxGraphicsConfiguration(val scale: Double, val bounds: LxRect)

/** The drawing the host sends for a panel. */
class LxGraphics

/** Who lays out a panel: the client (the panel takes the client's size) or the host. */
enum class LuxLayoutSource { Frontend, Backend }

data class LxLocalComponentId(val id: Int)

/** A component of the client placed in a remote panel. */
open class LxLocalComponent(val location: String) {
  val bounds: Property<LxRect> = Property(LxRect(0, 0, 0, 0))
  val visible: Property<Boolean> = Property(true)
}

/** A control of the client's own, described by the host, placed in a remote panel. */
class LxLocalBeControl(val control: com.jetbrains.ide.model.uiautomation.BeControl) : LxLocalComponent("beControl")

open class LxPanel(val rdid: Long, val location: String, val layoutSource: LuxLayoutSource) {
  val minimumSize: Property<LxSize> = Property(LxSize(0, 0))
  val maximumSize: Property<LxSize> = Property(LxSize(Int.MAX_VALUE, Int.MAX_VALUE))
  val preferredSize: Property<LxSize> = Property(LxSize(0, 0))
  val cursor: Property<LxCursor> = Property(LxCursor(0))
  val localComponents: ViewableMap<LxLocalComponentId, LxLocalComponent> = ViewableMap()
  val graphicsConfiguration: Property<LxGraphicsConfiguration?> = Property(null)
  val visible: OptProperty<Boolean> = OptProperty()
  val position: OptProperty<LxPoint> = OptProperty()
  val size: OptProperty<LxSize> = OptProperty()
  val graphics: LxGraphics = LxGraphics()
  val requestRepaint: RdCall<Unit, Unit> = RdCall()
  val events: com.jetbrains.rd.util.reactive.Signal<LxEvent> = com.jetbrains.rd.util.reactive.Signal()
  val unprocessedKeyEvents: com.jetbrains.rd.util.reactive.Signal<LxKeyEvent> = com.jetbrains.rd.util.reactive.Signal()
}

/** A top-level remote panel: a window. */
class LxWindow(rdid: Long, location: String, layoutSource: LuxLayoutSource) : LxPanel(rdid, location, layoutSource)
